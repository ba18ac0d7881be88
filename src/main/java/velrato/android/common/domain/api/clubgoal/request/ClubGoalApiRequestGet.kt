/*
 * Builds the GET path for one club's goals and adds a sync_from query value taken from the
 * timestamp stored for the club goals of that club.
 */
package velrato.android.common.domain.api.clubgoal.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class ClubGoalApiRequestGet(val clubId: Long) : ApiRequestGet() {

    val version = ApiRequest.Version.V1

    override val apiVersion: ApiRequest.Version
        get() = version

    override fun getPath(): String {
        val latestClubTimestamp = CommonSyncTimestampTracker.loadClubTimestamp(CommonSyncTimestampTracker.Options.CLUB_GOALS, clubId)
        val syncFrom = latestClubTimestamp.toSyncValue().toString()
        // For clubId 42 and a sync value of 1500 this yields club/42/goals?sync_from=1500; the
        // stored timestamp is read again on every call.
        return Uri.parse(String.format("club/%s/goals", clubId))
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString()
    }
}
