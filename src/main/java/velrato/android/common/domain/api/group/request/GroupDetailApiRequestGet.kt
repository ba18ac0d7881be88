/*
 * Builds the relative path for fetching one group's detail on behalf of a club.
 */
package velrato.android.common.domain.api.group.request

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

@StabilityInferred(parameters = 0)
class GroupDetailApiRequestGet(
    private val groupId: Long,
    private val actAsClub: Long
) : ApiRequestGet() {

    override fun getPath(): String {
        // With groupId 42 and actAsClub 7, this yields group/42?act_as_club=7.
        return Uri.parse(String.format(Locale.ENGLISH, "group/%s", groupId))
            .buildUpon()
            .appendQueryParameter("act_as_club", actAsClub.toString())
            .build()
            .toString()
    }
}
