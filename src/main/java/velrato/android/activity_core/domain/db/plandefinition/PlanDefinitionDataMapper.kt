package velrato.android.activity_core.domain.db.plandefinition

import android.content.ContentValues

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId
import velrato.android.activity_core.domain.db.plandefinition.operation.UpdatePlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.db.DataMapper

import javax.inject.Inject

import rx.Single

class PlanDefinitionDataMapper @Inject constructor() : DataMapper() {

    @Inject lateinit var planDefinitionMapper: PlanDefinitionMapper
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Marks a planDefinition as "deleted". Usually this means setting the values "dirty"
     * and "deleted" to 1 and saving it. If the planDefinition hasn't been synced to the server
     * yet, it can be deleted directly.
     *
     * @param planDefinition The plan definition to be marked as deleted.
     */
    fun markPlanDefinitionDeleted(planDefinition: PlanDefinition): Single<Int> {
        // A plan with a server id must stay as a dirty, deleted row so the deletion can reach the
        // server on the next sync.
        if (planDefinition.remoteId != null) {
            val values = ContentValues()
            values.put(PlanDefinitionTable.COLUMN_DELETED, 1)
            values.put(PlanDefinitionTable.COLUMN_DIRTY, 1)
            return updatePlanDefinition(values, planDefinition.localId)
        } else {
            // If the plan hasn't been synced to the server yet, we can delete it for real
            return DeletePlanDefinitionsByLocalId(listOf(planDefinition)).asSingle()
        }
    }

    /**
     * Clearing the dirty flag stops this plan from being sent again on the next sync.
     */
    fun markPlanDefinitionSynced(definition: PlanDefinition): Single<Int> {
        val values = ContentValues()
        values.put(PlanDefinitionTable.COLUMN_DIRTY, 0)
        return updatePlanDefinition(values, definition.localId)
    }

    fun updatePlanDefinition(values: ContentValues, localId: Long?): Single<Int> {
        // Emits the number of rows updated, 0 when no row has that local id.
        return UpdatePlanDefinition(values, buildWhereClause(PlanDefinitionTable.COLUMN_ID, localId), getSelectionArgs(localId)).asSingle()
    }

    suspend fun deletePlanDefinitions(list: List<PlanDefinition>): Int {
        return DeletePlanDefinitionsByLocalId(list).execute()
    }
}
