/*
 * Builds the path user/{id}/updates with type, page and act_as_club query parameters, taking the
 * type string from SocialUpdateRequester.ContentType.
 */
package velrato.android.common.domain.api.socialupdate.request

import android.net.Uri

import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester

import java.util.Locale

/**
 * One page of the stream of the given user in the given club: every update the user sees (ALL) or
 * only the user's own (YOU).
 */
class SocialUpdateUserApiRequestGet(
    private val userId: Int,
    private val actAsClub: Long,
    private val contentType: SocialUpdateRequester.ContentType,
    page: Int
) : ApiRequestGet() {

    /**
     * A page of 0 or below is raised to 1 before the path is built.
     */
    private val page: Int = Math.max(1, page)

    /**
     * For user 12, club 3, YOU and page 2 this gives
     * user/12/updates?type=you&page=2&act_as_club=3.
     */
    override fun getPath(): String {
        val uri = Uri.parse(String.format(Locale.ENGLISH, "user/%s/updates", userId))
        return uri.buildUpon()
            .appendQueryParameter("type", contentType.technicalName)
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("act_as_club", actAsClub.toString())
            .build()
            .toString()
    }
}
