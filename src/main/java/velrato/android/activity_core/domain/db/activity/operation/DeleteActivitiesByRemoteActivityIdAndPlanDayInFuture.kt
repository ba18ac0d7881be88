/*
 * Soft-deletes matching activity rows by setting DELETED and DIRTY to 1 and MODIFIED to the
 * current time, instead of removing them. A row matches when its timestamp is at or after the
 * start of planDay, its remote or local plan instance column matches, its DAY_ID matches, its
 * definition id is in activityIds, and it is not already deleted. It returns the number of rows
 * updated.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp

class DeleteActivitiesByRemoteActivityIdAndPlanDayInFuture(
    val activityIds: List<Long>,
    val remoteActivityId: Int,
    val remoteActivityIdLong: Long,
    val planInstanceId: Long,
    val planDay: Timestamp
) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {

        val values = ContentValues()
        values.put(ActivityTable.DELETED, 1)
        values.put(ActivityTable.DIRTY, 1)
        values.put(ActivityTable.MODIFIED, System.currentTimeMillis())

        val selection = ActivityTable.TIMESTAMP + " >= ?"+
            " AND (" + ActivityTable.PLANINST_ID + " = ?" +
            " OR " + ActivityTable.PLANINST_LOCAL_ID + " = ?)" +
            " AND " + ActivityTable.DAY_ID + " = ?" +
            " AND " + ActivityTable.ACTIVITY_DEFINITION_ID + " IN (" + activityIds.joinToString(",") + ")" +
            " AND " + ActivityTable.DELETED + " = 0"

        // planDay is cut to 00:00:00 so that the >= check covers the whole day. For example, a
        // planDay at 14:30 is compared as that same day's midnight in millis. The four values fill
        // the ? placeholders in the order they appear.
        val args = arrayOf(
            planDay.withTimeOfDay(0, 0, 0).toMillis().toString(),
            planInstanceId.toString(),
            remoteActivityIdLong.toString(),
            remoteActivityId.toString()
        )

        return database.update(
            "actinst",
            values,
            selection,
            args
        )
    }
}
