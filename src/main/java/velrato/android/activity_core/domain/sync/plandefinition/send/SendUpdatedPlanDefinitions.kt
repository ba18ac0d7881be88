/*
 * Sends dirty, non-deleted plan definitions that already carry a planid through
 * SendAsNewPlanDefinitionsAndDelete. DeletePlanDefinitionStep, given an owner of that type, sends
 * a delete request once the preceding step reports true and yields false otherwise. The requester
 * and data mapper are not injected, so they must be assigned before call runs.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class SendUpdatedPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    // Handed on by SendAllUserPlanDefinitions before it runs this step.
    lateinit var planDefinitionRequester: PlanDefinitionRequester
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "user updated plan definitions synced")
        val onError = OnSyncError(subscriber)

        // Rows are matched only when dirty equals 1 and deleted equals 0, so deleted rows are left
        // to SendDeletedPlanDefinitions.
        val query = SqlQueryBuilder().selectAll()
            .from("plan")
            .where("planid").isNotNull()
            .and("dirty").equalTo(1)
            .and("deleted").equalTo(0)
            .build()

        // Each call builds a fresh SendAsNewPlanDefinitionsAndDelete from the current field
        // values, so reassigning the requester or mapper only affects later runs.
        planDefinitionRepository.queryWithActivities(query)
            .flatMap(SendAsNewPlanDefinitionsAndDelete(planDefinitionRequester, planDefinitionDataMapper))
            .subscribe(onSuccess, onError)
    }
}
