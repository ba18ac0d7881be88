/*
 * Fetches the club food definitions and passes the response to insertFoodDefinitionsIfNewer. On
 * success it updates the FOOD_DEFINITION_CLUB sync timestamp, and errors go to OnSyncError. A user
 * who is not logged in gets an immediate success of 1L, and no request is made.
 */
package velrato.android.common.domain.sync.task.fooddefinition

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.fooddefinition.request.FoodDefinitionApiRequestGetClub
import velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import rx.Single
import rx.SingleSubscriber
import javax.inject.Inject

class DownloadFoodDefinitionsClub @Inject constructor() : Single.OnSubscribe<Any?> {

    /**
     * All three fields are lateinit, so they must be injected before call runs.
     */
    @Inject lateinit var insertFoodDefinitionsIfNewer: InsertFoodDefinitionsIfNewer
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var foodDefinitionRequester: FoodDefinitionRequester

    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {

        // A logged-out user skips both the request and the timestamp update. The subscriber still
        // gets success, so the sync chain goes on.
        if (!userDetails.isLoggedIn) {
            singleSubscriber.onSuccess(1L)
            return
        }

        val downloadFoodDefinitionsSubscriber = singleSubscriber
        // The FOOD_DEFINITION_CLUB timestamp is updated only on this success path. A failed
        // request or insert leaves it unchanged.
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
                downloadFoodDefinitionsSubscriber,
                "food definitions club downloaded",
                CommonSyncTimestampTracker.Options.FOOD_DEFINITION_CLUB
        )
        val onError = OnSyncError(downloadFoodDefinitionsSubscriber)

        // The insert runs only after the request succeeds, and an error in either step reaches
        // onError.
        foodDefinitionRequester
                .getFoodDefinitions(FoodDefinitionApiRequestGetClub())
                .flatMap(insertFoodDefinitionsIfNewer)
                .subscribe(onSuccess, onError)
    }
}
