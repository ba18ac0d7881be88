/*
 * Deletes the plan_instance rows matching each list item's _id, reporting for each item how many
 * rows were removed.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Deletes plan instances, matching them by local id.
 */
class DeletePlanInstancesByLocalId(list: List<PlanInstance>) : AsyncDatabaseListTransaction<PlanInstance>(list) {

    override fun countItem(item: PlanInstance): Int {
        // An item whose localId is null throws NullPointerException here instead of deleting
        // anything.
        val localId = item.localId!!
        val whereClause = entityIdClause("_id", localId)
        return database.delete("plan_instance", whereClause, longArgs(localId))
    }
}
