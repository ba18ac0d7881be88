/*
 * Uploads food portions chosen by a raw SQL query and stores the portion ids the server returns.
 * call maps the cursor rows to FoodPortion entities and hands them to
 * SendFoodPortionsAsPutRequests. That class looks up each portion's food definition by local id
 * and builds one PUT chain per portion through PutFoodPortionAction. A successful response goes to
 * UpdateLocalFoodPortionWithRemoteId, which writes the remote id to the portion and then to the
 * food instances that point at it; failures are handed to SendUnSyncedFoodFunc. The chains are
 * combined by zipSingles, and the outcome reaches the subscriber through the success and error
 * wrappers.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import android.content.ContentValues
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.api.foodportion.request.FoodPortionApiRequestPut
import velrato.android.common.domain.api.foodportion.requestbody.FoodPortionJsonRequestBody
import velrato.android.common.domain.api.foodportion.requester.FoodPortionRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.db.foodinstance.operation.UpdateFoodInstance
import velrato.android.common.domain.db.foodportion.FoodPortionDataMapper
import velrato.android.common.domain.db.foodportion.FoodPortionRepository
import velrato.android.common.domain.db.foodportion.operation.DeleteFoodPortion
import velrato.android.common.domain.db.foodportion.operation.SetRemoteId
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle
import javax.inject.Inject

class SendUnSyncedFoodPortions @Inject constructor() :
    Single.OnSubscribe<Any?> {

    @Inject
    lateinit var dataMapper: FoodPortionDataMapper

    @Inject
    lateinit var foodDefinitionRepository: FoodDefinitionRepository

    @Inject
    lateinit var repository: FoodPortionRepository

    @Inject
    lateinit var requester: FoodPortionRequester

    override fun call(subscriber: SingleSubscriber<in Any?>) {
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "unsynced food portions synced")
        val onError = OnSyncError(subscriber)

        val unsyncedPortionsQuery = SqlQueryBuilder()
        // AND binds tighter than OR, so this selects every portion whose portion_id is null, plus
        // portions whose portion_id is 100 and whose joined definition has a url_id. Because of
        // the LEFT JOIN, a portion with a null portion_id is returned even when no definition row
        // matches.
        unsyncedPortionsQuery.appendRaw("SELECT p.* FROM food_portion p LEFT JOIN food_definition d ON p.local_food_id = d._id WHERE p.portion_id is null OR p.portion_id = 100 AND d.url_id is not NULL")

        SelectDatabaseOperation(unsyncedPortionsQuery.build()).asSingle()
            .map(MapCursorToEntitiesFunction(repository.mapper))
            .flatMap(SendFoodPortionsAsPutRequests())
            .subscribe(onSuccess, onError)
    }

    inner class SendFoodPortionsAsPutRequests : Func1<Any?, Single<*>> {
        override fun call(portionsObject: Any?): Single<*> {
            // Assumes the mapper produced a List<FoodPortion>; the output list is presized to hold
            // exactly one Single per portion.
            val portions = portionsObject as List<FoodPortion>
            val portionsAsPutRequests: MutableList<Single<Int>> = ArrayList(portions.size)

            for (portion in portions) {
                // Each portion gets its own lookup, so N portions lead to N findByLocalId queries,
                // and their results feed N PUT chains.
                foodDefinitionRepository.findByLocalId(portion.localFoodId)
                    .flatMap(PutFoodPortionAction(portion))
                    .let { portionsAsPutRequests.add(it) }
            }

            return requester.zipSingles(portionsAsPutRequests)
        }

        inner class PutFoodPortionAction(val foodPortion: FoodPortion) :
            Func1<Any?, Single<Int>> {
            override fun call(definitionAnyObject: Any?): Single<Int> {
                // A missing definition, or one without urlId, resolves to 0 without any request.
                // If such a portion has a null portion_id, the query selects it again on the next
                // run.
                val definition = definitionAnyObject as FoodDefinition?
                return if (definition != null && definition.urlId != null) {
                    // onErrorResumeNext follows flatMap, so errors from the request and from the
                    // local id update both reach SendUnSyncedFoodFunc, which is built with this
                    // action and the flag 1.
                    requester.request(FoodPortionApiRequestPut(FoodPortionJsonRequestBody(foodPortion), definition))
                        .flatMap(UpdateLocalFoodPortionWithRemoteId(foodPortion))
                        .onErrorResumeNext { error -> SendUnSyncedFoodFunc(this@SendUnSyncedFoodPortions, this@PutFoodPortionAction, 1).call(error) }
                } else {
                    ScalarSynchronousSingle.create(0)
                }
            }
        }
    }

    inner class UpdateLocalFoodPortionWithRemoteId(private val foodPortion: FoodPortion) :
        Func1<Any?, Single<Int>> {
        override fun call(o: Any?): Single<Int> {
            val response = o as ApiResponse
            val updatePortionResponseObservable = try {
                val responseBodyJson = response.responseBody
                // Requires result.portion_id to be present and numeric; otherwise the
                // JSONException sends control to the catch branch.
                val jsonObject = JSONObject(responseBodyJson).getJSONObject("result")
                // Stores the server portion id locally; food instances that reference this portion
                // by its local id then also receive the portion's new remote id.
                val remoteId = jsonObject.getInt("portion_id")

                // UpdateFoodInstance is created inside flatMap, so the instances are updated only
                // after the SetRemoteId Single succeeds; an error there skips the instance update.
                SetRemoteId(foodPortion, remoteId.toLong())
                    .asSingle()
                    .flatMap {
                        UpdateFoodInstance(
                            ContentValues().apply { put("portion_id", remoteId.toLong()) },
                            dataMapper.foodInstanceDataMapper.buildWhereClause("local_portion_id", foodPortion.rowId),
                            dataMapper.foodInstanceDataMapper.getSelectionArgs(foodPortion.rowId)
                        ).asSingle()
                    }
            } catch (e: JSONException) {
                // A body without a readable result.portion_id removes the local portion through
                // DeleteFoodPortion instead of leaving it for a later attempt.
                Logger.recordException(e)
                dataMapper
                DeleteFoodPortion(foodPortion)
                    .asSingle()
            }
            return updatePortionResponseObservable
        }
    }
}
