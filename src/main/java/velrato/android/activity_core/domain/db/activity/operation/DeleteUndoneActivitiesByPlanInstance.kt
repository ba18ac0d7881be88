/*
 * Removes the plan instance's activity rows that are not marked done, matching them by remote or
 * local plan instance id. columns and values are built in step, so the nth placeholder binds to
 * the nth value.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteUndoneActivitiesByPlanInstance(val planInstance: PlanInstance) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {

        val columns: MutableList<String> = mutableListOf()
        val values: MutableList<String> = mutableListOf()

        // A remote id that is null, zero or negative leaves PLANINST_ID out of the condition
        // entirely.
        val planInstanceId = planInstance.remoteId?.takeIf { id -> id > 0 }
        planInstanceId?.let {
            columns.add(ActivityTable.PLANINST_ID)
            values.add(it.toString())
        }

        val planInstanceLocalId = planInstance.localId?.takeIf { id -> id > 0 }
        columns.add(ActivityTable.PLANINST_LOCAL_ID)
        values.add(planInstanceLocalId.toString())

        if (columns.isEmpty()) return 0

        // With both ids, the condition reads DONE != 1 AND (PLANINST_ID = ? OR PLANINST_LOCAL_ID =
        // ?). Rows whose DONE is NULL do not satisfy != 1 in SQL, so they are kept.
        val selection = ActivityTable.DONE + " != 1 AND (" +
            columns.joinToString(" OR ") {
                "$it = ?"
            } +
            ")"

        return database.delete(
            "actinst",
            selection,
            values.toTypedArray()
        )
    }
}
