/*
 * Fetches the food definitions the user has used and passes them to insertFoodDefinitionsIfNewer.
 * On success it updates the FOOD_DEFINITION sync timestamp, and any failure goes to OnSyncError.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadFoodDefinitionsUsed @Inject constructor() : Single.OnSubscribe<Any?> {
    @Inject lateinit var foodDefinitionRequester: FoodDefinitionRequester
    @Inject lateinit var insertFoodDefinitionsIfNewer: InsertFoodDefinitionsIfNewer

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        val downloadFoodDefinitionsSubscriber = singleSubscriber
        val onError = OnSyncError(downloadFoodDefinitionsSubscriber)

        // This writes the same FOOD_DEFINITION timestamp that DownloadFoodDefinitionsBase reads.
        // Once it is stored, that class picks mode 0 instead of 1.
        foodDefinitionRequester.getUsed()
                .flatMap(insertFoodDefinitionsIfNewer)
                .subscribe(CommonOnSuccessUpdateSyncTimestamp(
                        downloadFoodDefinitionsSubscriber,
                        "food definitions used downloaded",
                        CommonSyncTimestampTracker.Options.FOOD_DEFINITION
                ), onError)
    }
}
