/*
 * Sends every food barcode whose dirty column is 1 to the backend and marks it clean afterwards.
 * call selects the dirty rows, maps them to FoodBarcode entities and passes the list to
 * SendFoodBarcodesAsPutRequests. That class fetches each barcode's food definition and builds one
 * chain per barcode through PutFoodBarcodeAction. A successful PUT ends in CleanFoodBarcode, while
 * an error goes to SetBarcodeCleanIfFatal. The chains are combined by zipSingles, and the result
 * reaches the subscriber through the success and error wrappers.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.domain.api.foodbarcode.request.FoodBarcodeApiRequestPut
import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody
import velrato.android.common.domain.api.foodbarcode.requester.FoodBarcodeRequester
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeDataMapper
import velrato.android.common.domain.db.foodbarcode.FoodBarcodeRepository
import velrato.android.common.domain.db.foodbarcode.operation.SetFoodBarcodeClean
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionRepository
import velrato.android.common.domain.model.foodbarcode.FoodBarcode
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle
import javax.inject.Inject

class SendUnsyncedFoodBarcodes @Inject constructor() :
    Single.OnSubscribe<Any?> {

    @Inject
    lateinit var dataMapper: FoodBarcodeDataMapper

    @Inject
    lateinit var foodDefinitionRepository: FoodDefinitionRepository

    @Inject
    lateinit var repository: FoodBarcodeRepository

    @Inject
    lateinit var requester: FoodBarcodeRequester

    override fun call(subscriber: SingleSubscriber<in Any?>) {
        val onError = OnSyncError(subscriber)
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "unsynced food barcodes synced")

        val unsyncedBarcodesQuery = SqlQueryBuilder().selectAll()
        unsyncedBarcodesQuery.from("food_barcode")
        // Only the dirty flag decides selection, and no ordering is applied, so zipSingles
        // receives the barcodes in the order the database returns them.
        unsyncedBarcodesQuery.where("dirty").equalTo(1)

        SelectDatabaseOperation(unsyncedBarcodesQuery.build()).asSingle()
            .map(MapCursorToEntitiesFunction(repository.mapper))
            .flatMap(SendFoodBarcodesAsPutRequests())
            .subscribe(onSuccess, onError)
    }

    inner class SendFoodBarcodesAsPutRequests : Func1<Any?, Single<*>> {
        override fun call(barcodesObject: Any?): Single<*> {
            val barcodes: List<FoodBarcode> = barcodesObject as List<FoodBarcode>
            val singleObservables = mutableListOf<Single<Int>>()

            // Builds one lookup-then-PUT chain per barcode; an empty result gives an empty list
            // for zipSingles.
            barcodes.map {
                foodDefinitionRepository.findByLocalId(it.localFoodId).flatMap(PutFoodBarcodeAction(it))
            }.let { singleObservables.addAll(it) }

            return requester.zipSingles(singleObservables)
        }

        inner class PutFoodBarcodeAction(private val barcode: FoodBarcode) : Func1<Any?, Single<Int>> {
            override fun call(definitionAnyObject: Any?): Single<Int> {
                // Without a definition or its urlId, no request is made and the result is 0; the
                // barcode stays dirty and is selected again on the next run.
                val definition = definitionAnyObject as FoodDefinition?

                return if (definition == null || definition.urlId == null) {
                    ScalarSynchronousSingle.create(0)
                } else {
                    // onErrorResumeNext sits after flatMap, so a failure of SetFoodBarcodeClean
                    // after a successful PUT is also routed to SetBarcodeCleanIfFatal.
                    requester.request(FoodBarcodeApiRequestPut(FoodBarcodeJsonRequestBody(barcode), definition))
                        .flatMap(CleanFoodBarcode(barcode))
                        .onErrorResumeNext(SetBarcodeCleanIfFatal(barcode))
                }
            }
        }

        inner class CleanFoodBarcode(private val barcode: FoodBarcode) : Func1<Any?, Single<Int>> {
            override fun call(httpResponse: Any?): Single<Int> {
                val response = httpResponse as ApiResponse
                dataMapper
                // Any successful response marks the barcode clean, whatever its body contains.
                return SetFoodBarcodeClean(barcode)
                    .asSingle()
            }
        }

        inner class SetBarcodeCleanIfFatal(private val barcode: FoodBarcode) :
            Func1<Throwable, Single<Int>> {
            override fun call(httpError: Throwable): Single<Int> {
                val error = httpError as HttpError
                // The default of 0 leaves the barcode dirty, so it is sent again on the next run;
                // only an error with isNotFoundOrRateLimited set clears it.
                var setCleanObservable: Single<Int> = ScalarSynchronousSingle.create(0)

                if (error.isNotFoundOrRateLimited) {
                    dataMapper
                    setCleanObservable = SetFoodBarcodeClean(barcode)
                        .asSingle()
                }

                return setCleanObservable
            }
        }
    }
}
