/*
 * Builds the GET path for the user settings endpoint on API version 1, passing the stored
 * USER_SETTINGS sync timestamp as sync_from.
 */
package velrato.android.common.domain.api.usersettings.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class UserSettingsApiRequestGet(val clubId: Long) : ApiRequestGet() {
    override fun getPath(): String {
        // The timestamp is read each time getPath runs, so the path reflects whatever the tracker
        // holds at that moment.
        val m: Long =
            CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.USER_SETTINGS)
                .toEpochValue()

        var uriBuilder: Uri.Builder = Uri.parse("user/settings").buildUpon()
            .appendQueryParameter("sync_from", m.toString())

        // club_id is added only for a positive id; clubId 0 gives just
        // user/settings?sync_from=<timestamp>.
        if (clubId > 0L) {
            uriBuilder = uriBuilder.appendQueryParameter("club_id", clubId.toString())
        }

        return uriBuilder.build().toString()
    }

    override val apiVersion: ApiRequest.Version
        get() {
        return ApiRequest.Version.V1
    }
}
