/*
 * Loads month calendar entries: selectItems runs the given SQL query as a select operation and
 * maps each cursor row to a MonthCalendarItem through the inner mapper. The mapper reads each
 * row's event id, timestamp and done flag, then labels the entry as classes or exercise.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

class ActivityCalendarDayItemRepository @Inject constructor() : Repository<MonthCalendarItem>() {

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun selectItems(query: SqlQueryBuilder.SqlQuery): List<MonthCalendarItem> {
        val operation: AsyncDatabaseOperation<Cursor> = SelectDatabaseOperation(query)
        return operation.execute().mapCursorWith(MapCursorToDayItems())
    }

    inner class MapCursorToDayItems : Mapper.CursorMapper<MonthCalendarItem> {
        override fun fromCursor(cursor: Cursor): MonthCalendarItem {
            val eventId = CursorHelper.getString(cursor, ActivityTable.EVENT_ID)
            val timestamp = CursorHelper.getLong(cursor, ActivityTable.TIMESTAMP)
            val isDone = CursorHelper.getBoolean(cursor, ActivityTable.DONE)

            // A row with any non-empty event id counts as CLASSES, and a null or empty id gives
            // EXERCISE.
            val type = if (eventId != null && !eventId.isEmpty()) MonthCalendarItemType.CLASSES else MonthCalendarItemType.EXERCISE
            // The stored millisecond value becomes the entry's day timestamp unchanged, with no
            // rounding to the start of the day here.
            val day = Timestamp.factory.fromMillis(timestamp)
            return MonthCalendarItem(type, isDone, day)
        }
    }
}
