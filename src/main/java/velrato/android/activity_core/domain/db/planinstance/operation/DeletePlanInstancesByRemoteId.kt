/*
 * Deletes the plan_instance rows matching each list item's plan_inst_id, reporting for each item
 * how many rows were removed.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Deletes plan instances, matching them by remote id.
 */
class DeletePlanInstancesByRemoteId(list: List<PlanInstance>) : AsyncDatabaseListTransaction<PlanInstance>(list) {

    override fun countItem(item: PlanInstance): Int {
        // Because plan_inst_id is UNIQUE, each item removes at most one row; a null remoteId
        // throws NullPointerException.
        val remoteId = item.remoteId!!
        val whereClause = entityIdClause("plan_inst_id", remoteId)
        return database.delete("plan_instance", whereClause, longArgs(remoteId))
    }
}
