/*
 * Base for repositories that run raw SQL on the shared database obtained through CommonInjector
 * and map each row with a CursorMapper.
 */
package velrato.android.common.data.db

import velrato.android.common.data.Mapper
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger

abstract class Repository<DatabaseItem> {

    fun query(
        query: String,
        mapper: Mapper.CursorMapper<DatabaseItem>
    ): List<DatabaseItem> {
        // No selection args are passed, so the query text must already contain its values. Rows
        // that fail with InvalidCursorException are logged and skipped, and the cursor is closed
        // after the loop.
        val cursor = CommonInjector.instance.commonComponent().database().rawQuery(query, null)
        val list = ArrayList<DatabaseItem>()
        while (cursor.moveToNext()) {
            try {
                list.add(mapper.fromCursor(cursor))
            } catch (e: InvalidCursorException) {
                Logger.recordException(e)
            }
        }
        cursor.close()
        return list
    }
}
