/*
 * Copies a remote plan instance id onto all activity rows that point to the plan instance by its
 * local id, and sets DIRTY to 1. It returns the number of rows changed. MODIFIED is left
 * untouched.
 */
package velrato.android.activity_core.domain.db.activity.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class SetRemotePlanInstanceId(val planInstance: PlanInstance, val remotePlanInstanceId: Long) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        val values: ContentValues = ContentValues()
        values.put(ActivityTable.PLANINST_ID, remotePlanInstanceId)
        values.put(ActivityTable.DIRTY, 1)
        return database.update("actinst", values, entityIdClause(ActivityTable.PLANINST_LOCAL_ID, planInstance.localId), longArgs(planInstance.localId))
    }
}
