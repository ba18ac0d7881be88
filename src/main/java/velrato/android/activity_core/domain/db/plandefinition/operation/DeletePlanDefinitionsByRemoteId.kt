/*
 * Deletes each given plan, matched on its remote id in the planid column, plus its untimed
 * activity instances linked through PLAN_ID. It runs per item inside an
 * AsyncDatabaseListTransaction.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class DeletePlanDefinitionsByRemoteId(planDefinitions: List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    /**
     * The return value counts plan rows only, not the activity rows removed with them.
     */
    override fun countItem(definition: PlanDefinition): Int {
        // A null remoteId throws NullPointerException here, so local-only plans must go through
        // the local-id delete.
        val selectionArgs = longArgs(definition.remoteId!!)

        // Delete the plan
        var selection = entityIdClause("planid", definition.remoteId!!)
        val deleted = database.delete("plan", selection, selectionArgs)

        // Delete the related activity instances that have no timestamp
        selection = entityIdClause(ActivityTable.PLAN_ID, definition.remoteId!!) + " AND " + ActivityTable.TIMESTAMP + " IS NULL"
        // Activities that carry a timestamp are left in place.
        database.delete("actinst", selection, longArgs(definition.remoteId!!))
        return deleted
    }

}
