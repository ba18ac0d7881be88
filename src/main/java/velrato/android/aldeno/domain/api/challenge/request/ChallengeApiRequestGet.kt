/*
 * GET request for one challenge on API version V0, with path challenge/<id> plus act_as_user and
 * act_as_club query parameters.
 */
package velrato.android.aldeno.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ChallengeApiRequestGet(private val challengeId: Long, private val actAsUser: Int, private val actAsClub: Long) :
    ApiRequestGet() {

    override fun getPath(): String {
        val uriString = String.format("challenge/%s", challengeId.toString())
        val uriBuilder = Uri.parse(uriString).buildUpon()
        uriBuilder.appendQueryParameter("act_as_user", actAsUser.toString())
        uriBuilder.appendQueryParameter("act_as_club", actAsClub.toString())
        // Both parameters are always appended, even when zero; challengeId 42, actAsUser 7 and
        // actAsClub 3 give challenge/42?act_as_user=7&act_as_club=3.
        return uriBuilder.build().toString()
    }

    override val apiVersion: ApiRequest.Version
        get() {
        return ApiRequest.Version.V0
    }
}
