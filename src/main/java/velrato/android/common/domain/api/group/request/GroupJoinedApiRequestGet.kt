/*
 * Builds the path that lists the groups the user has joined, asking only for changes since the
 * stored groups sync timestamp.
 */
package velrato.android.common.domain.api.group.request

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

@StabilityInferred(parameters = 0)
class GroupJoinedApiRequestGet(private val actAsClub: Long) : ApiRequestGet() {

    override fun getPath(): String {
        // The timestamp is loaded on each getPath call, so sync_from reflects the value stored
        // when the path is built, not when the request was created.
        val lastUpdate = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.GROUPS).value
        return Uri.parse("group/joined")
            .buildUpon()
            .appendQueryParameter("sync_from", lastUpdate.toString())
            .appendQueryParameter("act_as_club", actAsClub.toString())
            .build()
            .toString()
    }
}
