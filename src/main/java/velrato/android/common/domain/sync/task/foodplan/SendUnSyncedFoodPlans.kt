/*
 * Uploads food plans that lack an id or are flagged dirty, then stores the remote id the server
 * returns for each. call queries the food_plan table, maps the cursor rows to FoodPlan entities,
 * turns each entity into a PUT request and zips the resulting singles through the requester. The
 * outcome reaches OnSuccessLogTime on success or OnSyncError on failure. Each response is parsed
 * by SetRemoteId, which writes the returned plan_id back through the data mapper.
 */
package velrato.android.common.domain.sync.task.foodplan

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.api.foodplan.request.FoodPlanApiRequestPut
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.db.foodplan.FoodPlanDataMapper
import velrato.android.common.domain.db.foodplan.FoodPlanRepository
import velrato.android.common.domain.model.foodplan.FoodPlan
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUnSyncedFoodPlans @Inject constructor() : Single.OnSubscribe<Long> {
    @Inject
    lateinit var repository: FoodPlanRepository
    @Inject
    lateinit var requester: FoodPlanRequester
    var mapper = FoodPlanDataMapper()

    override fun call(subscriber: SingleSubscriber<in Long>) {
        val onError = OnSyncError(subscriber)
        val onFinished = OnSuccessLogTime<Any>(subscriber, "unsynced food plans synced")
        // Selects rows where id is null or dirty = 1, ordered by timestamp_edit. A plan matching
        // both conditions is still returned only once.
        val query = SqlQueryBuilder().selectAll()
        query.from("food_plan")
        query.where("id")
        query.isNull()
        query.or("dirty")
        query.equalTo(1)
        query.orderBy("timestamp_edit")
        SelectDatabaseOperation(query.build()).asSingle()
                .map(MapCursorToEntitiesFunction(repository.mapper))
                .flatMap(SendFoodPlansAsPutRequests())
                .subscribe(onFinished, onError)
    }

    /**
     * Receives the mapped entity list typed as Any and casts it to List<FoodPlan> before building
     * the requests.
     */
    inner class SendFoodPlansAsPutRequests : Func1<Any, Single<Any>> {
        override fun call(foodPlansObject: Any): Single<Any> {
            val foodPlans = foodPlansObject as List<FoodPlan>
            // One PUT single per plan; the whole list is passed to zipSingles.
            val singlesList = ArrayList<Single<Int>>(foodPlans.size)
            for (foodPlan in foodPlans) {
                // Fails early when the requester's mapper has not been injected
                requester.mapper
                val request = FoodPlanApiRequestPut(FoodPlanJsonRequestBody(foodPlan))
                // Each response is chained to a SetRemoteId bound to that same plan, so the
                // returned id is written to the plan that was sent.
                singlesList.add(requester.request(request).flatMap(SetRemoteId(foodPlan)))
            }
            return requester.zipSingles(singlesList)
        }

        inner class SetRemoteId(val foodPlan: FoodPlan) : Func1<Any, Single<Int>> {
            override fun call(requestResponse: Any): Single<Int> {
                // Stays null unless the body parses and result.plan_id is read. A JSONException is
                // only recorded, not rethrown.
                var foodPlanRemoteId: Long? = null
                val apiResponse = requestResponse as ApiResponse
                try {
                    val responseBody = apiResponse.responseBody
                    // Expects a body with a result object holding plan_id. For example,
                    // {"result":{"plan_id":42}} gives remote id 42.
                    val jsonObject = JSONObject(responseBody).getJSONObject("result")
                    Logger.logWithTag(apiResponse.requestUrl, "Request URL")
                    Logger.logWithTag(responseBody, "Response JSON")
                    foodPlanRemoteId = jsonObject.getLong("plan_id")
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }

                return mapper.setRemoteId(foodPlan, foodPlanRemoteId!!).toSingle()
            }
        }
    }
}
