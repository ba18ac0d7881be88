/*
 * Handles the downloaded base set with a DownloadFoodDefinitionsFunc mode chosen from the
 * FOOD_DEFINITION sync timestamp. Mode 1 is used when no timestamp was stored, and mode 0
 * otherwise. The OnSuccess subclass saves BASE_FOODS_SYNCED_KEY before the inherited success
 * handling runs. Failures in the request or in the func go to OnSyncError.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestGetBase
import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * Downloads the base set of food definitions and marks them as synced.
 */
class DownloadFoodDefinitionsBase @Inject constructor() : Single.OnSubscribe<Any?> {
    /**
     * Each field is lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var insertFoodDefinitionsIfNewer: InsertFoodDefinitionsIfNewer
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var foodDefinitionRequester: FoodDefinitionRequester
    @Inject lateinit var foodDefinitionDataMapper: FoodDefinitionDataMapper

    /**
     * A new request is built on every call with the current content language, and each branch of
     * call makes exactly one call.
     */
    fun downloadFoodDefinitions() =
        this.foodDefinitionRequester.getFoodDefinitions(FoodDefinitionApiRequestGetBase(this.userDetails.contentLanguage))

    /**
     * Runs only on the success path, so a failed download leaves the flag as it was.
     */
    inner class OnSuccess(singleSubscriber: SingleSubscriber<in Long>) : OnSuccessLogTime<Any>(singleSubscriber, "food definitions base downloaded") {
        override fun call() {
            // The flag is set before super.call(), so it is already true when the success handling
            // continues.
            VelratoAppBase.prefs.saveBoolean(BASE_FOODS_SYNCED_KEY, true)
            super.call()
        }
    }

    /**
     * Both branches use the same onSuccess and onError. Only the mode passed to
     * DownloadFoodDefinitionsFunc differs.
     */
    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        val onSuccess = OnSuccess(singleSubscriber)
        val onError = OnSyncError(singleSubscriber)

        val timestamp = CommonSyncTimestampTracker.Options.FOOD_DEFINITION
        // A stored value of 0 millis counts as never synced.
        val hasNotSyncedForTimestamp = CommonSyncTimestampTracker.loadTimestamp(timestamp).getMillis() == 0L

        // On a first sync the handling func gets mode 1. Once a timestamp exists, it gets mode 0.
        if (hasNotSyncedForTimestamp) {
            downloadFoodDefinitions()
                    .flatMap(DownloadFoodDefinitionsFunc(this, 1))
                    .subscribe(onSuccess, onError)
        } else {
            downloadFoodDefinitions()
                    .flatMap(DownloadFoodDefinitionsFunc(this, 0))
                    .subscribe(onSuccess, onError)
        }
    }

    companion object {
        /**
         * FoodDefinitionSyncTask reads this same prefs key, with false as its default.
         */
        const val BASE_FOODS_SYNCED_KEY = "base_foods_synced"
    }
}
