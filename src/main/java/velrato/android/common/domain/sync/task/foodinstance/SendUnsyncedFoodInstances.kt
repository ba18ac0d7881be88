/*
 * Uploads food instances that are new or locally changed, then records the server's id on each
 * row. call runs a raw query for rows with a non-empty food_id that either have no inst_id and are
 * not deleted, or are marked dirty. Each row becomes a put request, and its response is parsed for
 * result.inst_id. A positive id is written back to the row by local _id, with dirty cleared. The
 * requester zips the per-row Singles, and OnSuccessLogTime or OnSyncError reports the outcome.
 */
package velrato.android.common.domain.sync.task.foodinstance

import android.content.ContentValues

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodinstance.request.FoodInstanceApiRequestPut
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import velrato.android.common.domain.db.foodinstance.FoodInstanceRepository
import velrato.android.common.domain.db.foodinstance.operation.DeleteFoodInstancesByRemoteId
import velrato.android.common.domain.db.foodinstance.operation.UpdateFoodInstance
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import javax.inject.Inject

class SendUnsyncedFoodInstances @Inject constructor() : Single.OnSubscribe<Any?> {

    @Inject lateinit var repository: FoodInstanceRepository
    @Inject lateinit var requester: FoodInstanceRequester
    @Inject lateinit var dataMapper: FoodInstanceDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        val onSyncError = OnSyncError(singleSubscriber)
        val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "unsynced food instances synced")

        // Rows without a food_id are never sent, and ORDER BY timestamp_edit builds the requests
        // starting with the oldest edit.
        SqlQueryBuilder()
            .apply { appendRaw("SELECT * FROM food_instance WHERE ((inst_id is null and deleted=0) OR dirty = 1) AND (food_id != \"\"  AND food_id IS NOT NULL) ORDER BY timestamp_edit") }
            .run {
                repository.queryInstances(build())
                    .flatMap(SendFoodInstancesAsPutRequests())
                    .subscribe(onSuccessLogTime, onSyncError)

            }
    }

    inner class SendFoodInstancesAsPutRequests : Func1<List<FoodInstance>, Single<*>> {
        override fun call(activities: List<FoodInstance>): Single<*> {
            val observables = ArrayList<Single<Int>>(activities.size)

            activities.forEach { foodInstance ->
                val requestBody = with(requester.foodInstanceMapper) { FoodInstanceJsonRequestBody(foodInstance) }
                val apiRequest = requester.request(FoodInstanceApiRequestPut(requestBody))
                // Each local update waits for its own put response, so a failed request skips the
                // update and the row keeps matching the query.
                val observable = apiRequest.flatMap(UpdateLocalFoodInstanceWithRemoteId(foodInstance))
                observables.add(observable)
            }

            return requester.zipSingles(observables)
        }

        /**
         * Turns one put response into the local write-back for the row it was built with.
         */
        open inner class UpdateLocalFoodInstanceWithRemoteId(
            val foodInstance: FoodInstance
        ) : Func1<ApiResponse, Single<Int>> {

            override fun call(response: ApiResponse): Single<Int> {
                // getJSONObject and getLong throw JSONException when result or inst_id is missing
                // or cannot be read as a long. That ends the call with an error Single and leaves
                // the row unchanged.
                val foodInstanceRemoteId: Long? = try {
                    val responseJson = response.responseBody
                    val result = JSONObject(responseJson).getJSONObject("result")
                    Logger.logWithTag(response.requestUrl, "Request URL")
                    Logger.logWithTag(responseJson, "Response JSON")
                    result.getLong("inst_id")
                } catch (e: JSONException) {
                    Logger.logException(e)
                    return Single.error<Int>(e)
                }
                // A null id would delete the local row by remote id; for a new row that id
                // is still null.
                if (foodInstanceRemoteId == null) {
                    return with(dataMapper) {
                        DeleteFoodInstancesByRemoteId(listOf(foodInstance)).asSingle()
                    }
                } else {
                    return with(dataMapper) {
                        // A zero or negative id becomes an error instead of being stored. For
                        // example, an inst_id of 0 yields "Invalid food instance remote id : 0".
                        if (foodInstanceRemoteId <= 0L) {
                            Single.error<Int>(Throwable("Invalid food instance remote id : $foodInstanceRemoteId"))
                        } else {
                            // Setting inst_id and clearing dirty together take the row out of the
                            // upload query's match set.
                            val values = ContentValues()
                            values.put("inst_id", foodInstanceRemoteId)
                            values.put("dirty", 0)
                            val localId = foodInstance.localId
                            // The row is matched by its local _id because, before this write, a
                            // new row has no inst_id.
                            UpdateFoodInstance(values, buildWhereClause("_id", localId), getSelectionArgs(localId)).asSingle()
                        }
                    }
                }
            }
        }
    }
}
