package velrato.android.common.data.db

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.logging.Logger
import rx.functions.Func1

/**
 * Turns a Cursor into a list of entities; the input is cast, so anything other than a Cursor
 * throws.
 */
class MapCursorToEntitiesFunction<Entity>(val cursorMapper: Mapper.CursorMapper<Entity>) : Func1<Any, Any> {

    override fun call(c: Any): Any {
        val cursor = c as Cursor
        val entities = ArrayList<Entity>()
        while (cursor.moveToNext()) {
            try {
                entities.add(cursorMapper.fromCursor(cursor))
            } catch (e: InvalidCursorException) {
                Logger.recordException(e)
            }
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close()
        return entities
    }

}
