/*
 * Pushes plan definitions that are both deleted and dirty to the server as delete requests, and
 * removes each local row once its request succeeds. The query loads the rows, the inner function
 * turns them into one request chain per plan definition, and the requester bundles those chains
 * into one Single. That Single's outcome reaches the subscriber through the success and error
 * callbacks. All three injected fields must be set before call runs, because the inner class reads
 * the requester and DeletePlanDefinitionStep reads the data mapper from this instance.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestDelete
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

/**
 * Sends all deleted plan definitions to the server using the [PlanDefinitionRequester]. When the deletions are sent successfully
 * the local entries are deleted.
 */
class SendDeletedPlanDefinitions @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject lateinit var planDefinitionRequester: PlanDefinitionRequester

    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "user deleted plan definitions deleted")
        val onError = OnSyncError(subscriber)

        // A row qualifies only with both flags equal to 1, so a deleted row whose dirty flag is 0
        // is skipped.
        val query = SqlQueryBuilder().selectAll()
            .from("plan")
            .where("deleted").equalTo(1)
            .and("dirty").equalTo(1)
            .build()

        planDefinitionRepository.queryToList(query)
            .flatMap(SendPlanDefinitionsAsDeleteRequests())
            .subscribe(onSuccess, onError)
    }

    /**
     * It is declared inner so it can use the outer requester and pass the outer instance to
     * DeletePlanDefinitionStep, whose kind 0 casts its owner back to this class.
     */
    inner class SendPlanDefinitionsAsDeleteRequests : Func1<List<PlanDefinition>, Single<Any>> {
        override fun call(planDefinitions: List<PlanDefinition>): Single<Any> {
            val deleteRequests = ArrayList<Single<*>>(planDefinitions.size)
            for (planDefinition in planDefinitions) {
                // The local delete is chained after each request, so a row is removed only after
                // its own request emits, and a failing request leaves its row in place.
                deleteRequests.add(
                    planDefinitionRequester.request(PlanDefinitionApiRequestDelete(planDefinition))
                        .flatMap { DeletePlanDefinitionStep(this@SendDeletedPlanDefinitions, planDefinition, 0).call(it) as Single<*> }
                )
            }
            // An empty result still goes through the requester, which is handed an empty request
            // list.
            return planDefinitionRequester.bundleUpRequestsToOne(deleteRequests)
        }
    }
}
