/*
 * Implements an RxJava Func1 that maps each row of a Cursor through a CursorMapper.
 */
package velrato.android.common.data.db

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.logging.Logger
import rx.functions.Func1

/**
 * Turns a Cursor into a list of entities.
 */
class MapCursorToEntitiesFunction<Entity>(val cursorMapper: Mapper.CursorMapper<Entity>) : Func1<Cursor, List<Entity>> {

    /**
     * Reading starts from the cursor's current position. Rows that throw InvalidCursorException
     * are logged and dropped. The cursor is closed after the loop, so it cannot be reused.
     */
    override fun call(cursor: Cursor): List<Entity> {
        val entities = ArrayList<Entity>()
        while (cursor.moveToNext()) {
            try {
                entities.add(cursorMapper.fromCursor(cursor))
            } catch (e: InvalidCursorException) {
                Logger.recordException(e)
            }
        }
        cursor.close()
        return entities
    }

}
