/*
 * Builds the relative path for deleting a food instance on the server, of the form
 * food/<remoteId>?sync_from=<seconds>, where sync_from is the saved food-instance sync timestamp
 * converted to seconds.
 */
package velrato.android.common.domain.api.foodinstance.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestDelete
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class FoodInstanceApiRequestDelete(val foodInstance: FoodInstance) : ApiRequestDelete() {

    override fun getPath(): String {
            // The timestamp is loaded again on every getPath call rather than when the request is
            // created, so it reflects the latest saved sync point.
            val timestamp = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE).toSeconds().toString()
            return Uri.parse("food")
                    .buildUpon()
                    .appendPath(foodInstance.remoteId.toString())
                    .appendQueryParameter("sync_from", timestamp)
                    .build()
                    .toString()
        }
}
