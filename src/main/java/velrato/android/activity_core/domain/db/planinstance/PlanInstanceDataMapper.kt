/*
 * Writes plan instance rows: it sets or clears their dirty and deleted flags by local id, and
 * inserts new instances built from a plan definition. The update methods suspend and build their
 * where clause with the inherited DataMapper helpers. Insert returns an Rx Single instead.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.content.ContentValues
import rx.Single
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances
import velrato.android.activity_core.domain.db.planinstance.operation.UpdatePlanInstance
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.DataMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import javax.inject.Inject

class PlanInstanceDataMapper @Inject constructor() : DataMapper() {

    /**
     * Returns the count from UpdatePlanInstance.execute, matched on the instance's local id.
     */
    suspend fun markAsClean(planInstance: PlanInstance): Int {
        val values = ContentValues()
        values.put("dirty", 0)
        return UpdatePlanInstance(values, buildWhereClause("_id", planInstance.localId), getSelectionArgs(planInstance.localId)).execute()
    }

    /**
     * This is a soft delete: the row stays, flagged both deleted and dirty. The update count is
     * discarded.
     */
    suspend fun markAsDeleted(planInstanceId: Long?) {
        val values = ContentValues()
        values.put("dirty", 1)
        values.put("deleted", 1)
        UpdatePlanInstance(values, buildWhereClause("_id", planInstanceId), getSelectionArgs(planInstanceId))
                .execute()
    }

    /**
     * Stores a new instance of the plan for the user between the dates; emits it once it has its
     * local id. It is dirty so that the next sync sends it.
     */
    fun insert(planDefinition: PlanDefinition, startDate: Timestamp, endDate: Timestamp, userWeight: UserWeight): Single<PlanInstance> {
        // The new instance is linked to the plan by both its remote and local id, and to the user
        // through userWeight.userId.
        val planInstance = PlanInstance(
            null, null, planDefinition.remoteId, planDefinition.localId, startDate, endDate, userWeight.userId, false, true
        )
        // The map emits the object built above, not a row read back from the database.
        return InsertPlanInstances(listOf(planInstance)).asSingle().map { planInstance }
    }
}
