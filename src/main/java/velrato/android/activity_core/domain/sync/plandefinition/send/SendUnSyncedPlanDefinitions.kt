/*
 * Sends plan definitions that have no planid, are dirty and are not deleted, by handing the loaded
 * list with its activities to SendAsNewPlanDefinitions. The repository is injected, but the
 * requester and data mapper are not. Both must be assigned before call runs, or reading them
 * throws UninitializedPropertyAccessException. The outcome of the whole chain reaches the
 * subscriber via OnSuccessLogTime and OnSyncError.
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

class SendUnSyncedPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    // Handed on by SendAllUserPlanDefinitions before it runs this step.
    lateinit var planDefinitionRequester: PlanDefinitionRequester
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "user unsynced plan definitions synced")
        val onError = OnSyncError(subscriber)

        // A null planid separates these rows from those handled by SendUpdatedPlanDefinitions,
        // whose query needs planid not null. Between the two queries, every dirty, non-deleted row
        // is picked by exactly one of them.
        val query = SqlQueryBuilder().selectAll()
            .from("plan")
            .where("planid").isNull()
            .and("dirty").equalTo(1)
            .and("deleted").equalTo(0)
            .build()

        // A new SendAsNewPlanDefinitions is built on each call from the current field values.
        planDefinitionRepository.queryWithActivities(query)
            .flatMap(SendAsNewPlanDefinitions(planDefinitionRequester, planDefinitionDataMapper))
            .subscribe(onSuccess, onError)
    }
}
