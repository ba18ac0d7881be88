/*
 * Soft-deletes every activity row of one plan instance by setting DELETED and DIRTY to 1 and
 * stamping MODIFIED with the current time. A row matches if its remote column equals remoteId or
 * its local column equals localId, so either id alone is enough. It returns the number of rows
 * changed.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class MarkActivitiesDeletedByPlanInstance (val remoteId: Long, val localId: Long) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        val values = ContentValues()
        values.put(ActivityTable.DELETED, 1)
        values.put(ActivityTable.DIRTY, 1)
        values.put(ActivityTable.MODIFIED, System.currentTimeMillis())

        val selection = ActivityTable.PLANINST_ID + " = ? OR " + ActivityTable.PLANINST_LOCAL_ID + " = ?"

        return database.update("actinst", values, selection, arrayOf(remoteId.toString(), localId.toString()))
    }
}
