/*
 * Builds a GET request for one user's profile, acting on behalf of the given club id.
 */
package velrato.android.common.domain.api.userprofile.request

import android.net.Uri

import velrato.android.common.data.api.request.ApiRequestGet

import java.util.Locale

class UserProfileApiRequestGet(private val userId: Int, private val actAsClub: Long) : ApiRequestGet() {

    override fun getPath(): String {
        // For userId 42 and actAsClub 7 the path becomes user/42?act_as_club=7, and the query
        // value is encoded by Uri.Builder.
        val uri = Uri.parse(String.format(Locale.ENGLISH, "user/%s", userId))
        val uriBuilder = uri.buildUpon()
        uriBuilder.appendQueryParameter("act_as_club", actAsClub.toString())
        return uriBuilder.build().toString()
    }
}
