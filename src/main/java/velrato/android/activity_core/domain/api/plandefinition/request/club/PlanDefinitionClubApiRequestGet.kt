/*
 * Builds the GET path for plan definitions with club_id set to mine. The sync_from value is read
 * from the tracker each time getPath runs, so a timestamp saved between calls changes the next
 * path.
 */
package velrato.android.activity_core.domain.api.plandefinition.request.club

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class PlanDefinitionClubApiRequestGet : ApiRequestGet() {
    public override fun getPath(): String {
        val uriBuilder = Uri.parse("plan/definition").buildUpon()
        uriBuilder.appendQueryParameter("fill_days", "1")
        uriBuilder.appendQueryParameter("max_results", 0.toString())
        uriBuilder.appendQueryParameter("page", 0.toString())
        uriBuilder.appendQueryParameter("club_id", "mine")
        uriBuilder.appendQueryParameter("sync_from", CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB).getUnixTime().toString())
        return uriBuilder.build().toString()
    }
}
