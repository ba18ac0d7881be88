/*
 * Builds the relative path for one page of group messages, appending page and act_as_club query
 * parameters to group/{id}/messages.
 */
package velrato.android.common.domain.api.message.request

import android.net.Uri

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

/** One page of the messages of a group in the given club. */
class GroupMessagesApiRequestGet(private val groupId: Int, private val actAsClub: Long, page: Int) : ApiRequestGet() {

    /**
     * Pages below 1 are raised to 1, so 0 or -3 both request page 1.
     */
    private val page: Int = Math.max(1, page)

    override fun getPath(): String {
        val uri = Uri.parse(String.format(Locale.ENGLISH, "group/%s/messages", groupId))
        return uri.buildUpon()
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("act_as_club", actAsClub.toString())
            .build()
            .toString()
    }
}
