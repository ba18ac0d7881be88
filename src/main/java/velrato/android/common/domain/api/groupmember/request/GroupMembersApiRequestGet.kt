/*
 * Builds the GET path for one page of a group's members, with page size, page number and acting
 * club as query parameters.
 */
package velrato.android.common.domain.api.groupmember.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

class GroupMembersApiRequestGet(
    private val groupId: Int,
    private val actAsClub: Long,
    @IntRange(from = 1) page: Int,
    @IntRange(from = 1) maxResults: Int
) : ApiRequestGet() {

    private val page: Int = Math.max(1, page)
    private val maxResults: Int = Math.max(1, maxResults)

    /**
     * Example: groupId 42, actAsClub 7, page 2, maxResults 20 gives
     * "group/42/members?max_results=20&page=2&act_as_club=7".
     */
    override fun getPath(): String {
        return Uri.parse(String.format(Locale.ENGLISH, "group/%s/members", groupId))
            .buildUpon()
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("act_as_club", actAsClub.toString())
            .build()
            .toString()
    }
}
