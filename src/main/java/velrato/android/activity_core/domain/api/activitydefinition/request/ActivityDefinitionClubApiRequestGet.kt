/*
 * Builds the relative GET path for club activity definitions, with the club definitions' stored
 * sync time as sync_from.
 */
package velrato.android.activity_core.domain.api.activitydefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Gets the activity definitions of the user's club, changed since the last sync of them.
 */
class ActivityDefinitionClubApiRequestGet : ApiRequestGet() {

    override fun getPath(): String {
        // Read anew at every getPath call, so each request uses the latest stored time.
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(
            CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB
        ).getUnixTime()
        // E.g. a stored time of 1000 gives "activity/definition/club/mine?sync_from=1000".
        return Uri.parse("activity/definition/club/mine").buildUpon()
            .appendQueryParameter("sync_from", syncFrom.toString())
            .build()
            .toString()
    }
}
