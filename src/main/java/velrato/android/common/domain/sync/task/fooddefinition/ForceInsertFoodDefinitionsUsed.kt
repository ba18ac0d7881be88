/*
 * Fetches the used food definitions and hands the response to BatchInsertFoodDefinitionsAction,
 * together with this instance and an onSuccess that updates the FOOD_DEFINITION sync timestamp.
 * Only the request's errors go straight to OnSyncError.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class ForceInsertFoodDefinitionsUsed @Inject constructor() : Single.OnSubscribe<Any?> {
    @Inject lateinit var foodDefinitionRequester: FoodDefinitionRequester
    /**
     * foodDefinitionDataMapper is never read inside call; BatchInsertFoodDefinitionsAction
     * receives this instance.
     */
    @Inject lateinit var foodDefinitionDataMapper: FoodDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        val downloadSubscriber = singleSubscriber
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
                downloadSubscriber,
                "food definitions used force inserted",
                CommonSyncTimestampTracker.Options.FOOD_DEFINITION
        )
        val onError = OnSyncError(downloadSubscriber)

        // Unlike DownloadFoodDefinitionsUsed, this path does not use insertFoodDefinitionsIfNewer.
        // Success and the timestamp update are reached only through the action, which holds
        // onSuccess.
        this.foodDefinitionRequester.getUsed()
                .subscribe(BatchInsertFoodDefinitionsAction(this, onSuccess), onError)
    }
}
