/*
 * Pushes locally deleted food instances to the server, then removes them from the local table.
 * call queries rows that have a nonzero inst_id and deleted equal to 1, loads them through the
 * repository, and flatMaps the list into one delete request per row. Each request's response
 * triggers a local delete by remote id for that row. The requester zips these per-row Singles into
 * one, and the result reaches the subscriber through OnSuccessLogTime or OnSyncError.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestDelete
import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceRepository
import velrato.android.common.domain.db.foodinstance.operation.DeleteFoodInstancesByRemoteId
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendDeletedFoodInstances @Inject constructor() : Single.OnSubscribe<Any?> {

    @Inject lateinit var repository: FoodInstanceRepository
    @Inject lateinit var requester: FoodInstanceRequester
    @Inject lateinit var dataMapper: FoodInstanceDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        val onSyncError = OnSyncError(singleSubscriber)
        val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "deleted food instances deleted")

        // The null and zero checks limit the query to rows that carry a remote id, which both the
        // delete request and the later local delete by remote id rely on.
        with(SqlQueryBuilder().selectAll()) {
            from("food_instance")
            where("inst_id")
            isNotNull()
            and("inst_id")
            notEqualTo(0)
            and("deleted")
            equalTo(1)
            repository.queryInstances(build())
                .flatMap(SendFoodInstancesAsDeleteRequests())
                .subscribe(onSuccessLogTime, onSyncError)
        }
    }

    /**
     * Builds one request-then-delete chain per row, so each local delete is tied to the response
     * for its own row.
     */
    inner class SendFoodInstancesAsDeleteRequests : Func1<List<FoodInstance?>, Single<*>> {
        override fun call(foodInstances: List<FoodInstance?>): Single<*> {
            val observables = ArrayList<Single<Int>>(foodInstances.size)

            foodInstances.forEach { foodInstance ->
                val apiRequest = requester.request(FoodInstanceApiRequestDelete(foodInstance!!))
                // The local row is deleted only after its own request succeeds; if the request
                // fails, flatMap does not run and the row stays marked deleted.
                val observable = apiRequest.flatMap(DeleteLocalFoodInstance(foodInstance))
                observables.add(observable)
            }

            return requester.zipSingles(observables)
        }
    }

    inner class DeleteLocalFoodInstance(
        val foodInstance: FoodInstance?
    ) : Func1<ApiResponse, Single<Int>> {

        /**
         * The response is not read, so any successful response leads to the delete.
         */
        override fun call(response: ApiResponse?) = with(dataMapper) {
            DeleteFoodInstancesByRemoteId(listOf(foodInstance!!)).asSingle()
        }
    }
}
