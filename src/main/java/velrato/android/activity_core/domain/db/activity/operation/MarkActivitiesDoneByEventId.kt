/*
 * Marks every not-deleted activity whose EVENT_ID is in eventIds as done. It also sets DIRTY to 1
 * and MODIFIED to now, and returns the updated row count.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class MarkActivitiesDoneByEventId(private val eventIds: List<String>) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        val values = ContentValues()
        values.put(ActivityTable.DONE, 1)
        values.put(ActivityTable.DIRTY, 1)
        values.put(ActivityTable.MODIFIED, System.currentTimeMillis())

        // event ids are written as quoted SQL string literals
        val selection = ActivityTable.EVENT_ID + " IN ('" + eventIds.joinToString("','") { it.replace("'", "''") } + "') AND " + ActivityTable.DELETED + " = 0"

        return database.update("actinst", values, selection, arrayOf())
    }
}
