/*
 * Builds the relative GET path for platform activity definitions, with the stored sync time as
 * sync_from.
 */
package velrato.android.activity_core.domain.api.activitydefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * Gets the platform's activity definitions changed since the last activity definition sync.
 */
class ActivityDefinitionApiRequestGet : ApiRequestGet() {

    override fun getPath(): String {
        // Read at every getPath call, so the path carries the sync time stored at that moment.
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(
            CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION
        ).getUnixTime()
        // E.g. a stored time of 1000 gives "activity/definition?sync_from=1000".
        return Uri.parse("activity/definition").buildUpon()
            .appendQueryParameter("sync_from", syncFrom.toString())
            .build()
            .toString()
    }
}
