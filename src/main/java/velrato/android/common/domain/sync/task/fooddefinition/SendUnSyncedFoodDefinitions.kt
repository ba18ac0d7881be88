/*
 * Pushes local food definitions that have no id or are marked dirty to the backend, then writes
 * the server's reply back into the local database. call runs the query, and
 * SendFoodDefinitionsAsPutRequests builds one Single for each row. A deleted type 1 definition
 * becomes a delete request. A pending bitmap becomes an image upload followed by
 * UpdateLocalFoodDefinitionWithImageId. Any other definition goes through putFoodDefinition, which
 * chains UpdateLocalFoodDefinitionWithRemoteId and falls back to DeleteLocalDefinitionIfFatal. The
 * Singles are combined by requester.zipSingles, and the result reaches the subscriber through the
 * OnSuccessLogTime and OnSyncError wrappers.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import android.graphics.BitmapFactory
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestDelete
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestPut
import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.db.fooddefinition.operation.DeleteFoodDefinitions
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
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

class SendUnSyncedFoodDefinitions @Inject constructor() :
    Single.OnSubscribe<Any?> {

    /**
     * These fields are lateinit, so all four must be injected before call runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: FoodDefinitionRepository

    @Inject
    lateinit var dataMapper: FoodDefinitionDataMapper

    @Inject
    lateinit var requester: FoodDefinitionRequester

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester

    override fun call(subscriber: SingleSubscriber<in Any?>) {
        val onError = OnSyncError(subscriber)
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "unsynced food definitions synced")

        // Selects rows whose id column is null or whose dirty column is 1; a row that matches both
        // conditions is still returned only once.
        val builder = SqlQueryBuilder().selectAll()
        builder.from("food_definition")
        builder.where("id").isNull()
        builder.or("dirty").equalTo(1)
        // Ordering by timestamp_edit fixes the order of the list, and so the order of the Singles
        // handed to zipSingles.
        builder.orderBy("timestamp_edit")

        repository.query(builder.build()).flatMap(SendFoodDefinitionsAsPutRequests()).subscribe(onSuccess, onError)
    }

    companion object {
        /**
         * Sends one definition as a PUT whose body comes from requester.toRequestBody. Because
         * onErrorResumeNext comes after flatMap, it catches failures of the request and also
         * failures of the local remote-id update. A non-fatal error then ends as a Single of 0
         * instead of an error.
         */
        fun putFoodDefinition(
            definitions: SendUnSyncedFoodDefinitions,
            definition: FoodDefinition
        ): Single<Int> {
            return definitions.requester.let {
                val body = it.toRequestBody(definition)
                it.request(
                    FoodDefinitionApiRequestPut(
                        body
                    )
                )
            }
                // Update the local food definition if succesfully posted to backend
                .flatMap(definitions.UpdateLocalFoodDefinitionWithRemoteId(definition))
                // Delete the local food definition if it was deleted or unavailable
                .onErrorResumeNext(definitions.DeleteLocalDefinitionIfFatal(definition))
        }
    }

    inner class SendFoodDefinitionsAsPutRequests : Func1<Any?, Single<*>> {
        override fun call(o: Any?): Single<*> {
            // The cast assumes the query emits a List<FoodDefinition>; an empty list yields an
            // empty list of Singles for zipSingles.
            val definitions: List<FoodDefinition> = o as List<FoodDefinition>
            val singleObservables = definitions.map {
                // Only type 1 definitions flagged as deleted are sent as deletes; deleted
                // definitions of any other type fall through to the upload or PUT path.
                if (it.type == 1 && it.isDeleted) {
                    requester.request(FoodDefinitionApiRequestDelete(it))
                        .flatMap(SendUnSyncedFoodFunc(this@SendUnSyncedFoodDefinitions, it, 0))
                } else {
                    // A pending bitmap takes priority: return@map leaves the map lambda with the
                    // upload chain, so putFoodDefinition below is skipped for this definition in
                    // this run.
                    it.imageBitmap?.let { b ->
                        val bitmapImage = BitmapFactory.decodeByteArray(b, 0, b.size)
                        return@map imageUploadRequester.uploadImage(bitmapImage).flatMap(
                            UpdateLocalFoodDefinitionWithImageId(it)
                        )
                    }

                    return@map putFoodDefinition(this@SendUnSyncedFoodDefinitions, it)
                }
            }
            return requester.zipSingles(singleObservables)
        }
    }

    /**
     * We must update the food definition with the remote id and url once it's been synced to
     * the backend.
     */
    inner class UpdateLocalFoodDefinitionWithRemoteId(private val definition: FoodDefinition) : Func1<Any?, Single<Int>?> {
        /**
         * Expects a body shaped like {"result": {"id": ..., "url_id": ...}}; both values are read
         * as strings, and the Single from setRemoteDefinitionId becomes the result.
         */
        override fun call(o: Any?): Single<Int>? {
            val response = o as ApiResponse
            try {
                // Isolate the definition id and url id from the JSON response body
                val responseBodyJson = response.responseBody
                // Extract id and urlId from JSON
                val jsonObject: JSONObject = JSONObject(responseBodyJson).getJSONObject("result")

                // Logging happens once result has been found, so a body that lacks id or url_id
                // still appears in the log before getString throws.
                Logger.logWithTag(response.requestUrl, "Request URL")
                Logger.logWithTag(responseBodyJson, "Response JSON")

                val remoteId = jsonObject.getString("id")
                val remoteUrlId = jsonObject.getString("url_id")

                return dataMapper.setRemoteDefinitionId(definition, remoteId, remoteUrlId)
            } catch (e: JSONException) {
                Logger.recordException(e)
            }
            // Reached only after a JSONException has been recorded; in that case null is returned
            // instead of an update Single.
            return null
        }
    }

    inner class UpdateLocalFoodDefinitionWithImageId(val definition: FoodDefinition) : Func1<Any?, Single<Int>> {

        override fun call(o: Any?): Single<Int> {
            val response = o as ApiResponse
            val updateDefinitionResponseObservable: Single<Int> = try {
                val responseBodyJson = response.responseBody
                val jsonObject: JSONObject = JSONObject(responseBodyJson).getJSONObject("result")
                val image = jsonObject.getString("filename")

                // Once saved, the cleared imageBitmap sends the next run down the
                // putFoodDefinition path instead of another upload, and dirty = true keeps the
                // definition in the dirty = 1 arm of the query.
                definition.image = image
                definition.imageBitmap = null
                definition.isDirty = true

                // The two branches differ only in the third argument passed to
                // UploadFoodDefinitionImageFunc: 0 when isAllowedToAddOrEdit is true, 1 otherwise.
                if (definition.isAllowedToAddOrEdit) {
                    dataMapper.insertOrUpdateFoodDefinition(
                        definition,
                        definition.localId
                    ).flatMap(
                        UploadFoodDefinitionImageFunc(
                            this@SendUnSyncedFoodDefinitions,
                            this,
                            0
                        )
                    )
                } else {
                    dataMapper.insertOrUpdateFoodDefinition(
                        definition,
                        definition.localId
                    ).flatMap(
                        UploadFoodDefinitionImageFunc(
                            this@SendUnSyncedFoodDefinitions,
                            this,
                            1
                        )
                    )
                }
            } catch (e: JSONException) {
                // On an unreadable upload response, the bitmap is dropped and dirty is cleared, so
                // the image is not uploaded again. A definition whose id is still null is
                // nonetheless picked up again by the id-is-null condition in call.
                Logger.recordException(e)

                definition.imageBitmap = null
                definition.isDirty = false
                dataMapper.insertOrUpdateFoodDefinition(
                    definition,
                    definition.localId
                )
            }
            return updateDefinitionResponseObservable
        }
    }

    /**
     * If the food definition can't be found anymore, remove it from the local database.
     */
    inner class DeleteLocalDefinitionIfFatal(private val definition: FoodDefinition) : Func1<Throwable, Single<Int>> {
        /**
         * Only an HttpError with isNotFoundOrRateLimited set replaces the default 0 with a
         * DeleteFoodDefinitions Single for this single definition.
         */
        override fun call(o: Throwable): Single<Int> {
            // Errors that are not an HttpError resolve to 0 like any other non-fatal error.
            val e = o as? HttpError
            var deleteObservable: Single<Int> = ScalarSynchronousSingle.create(0)

            if (e != null && e.isNotFoundOrRateLimited) {
                dataMapper
                val deleteOperation = DeleteFoodDefinitions(listOf(definition))
                deleteObservable = deleteOperation.asSingle()
            }
            return deleteObservable
        }
    }
}
