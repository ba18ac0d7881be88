/*
 * GET request listing the challenges a user has joined, in every status and capped at 250 results,
 * acting as the given user with no club parameter.
 */
package velrato.android.aldeno.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class JoinedChallengeForLoggedInUserRequestGet(private val userId: Int) : ApiRequestGet() {

    companion object {

        private const val ACT_AS_USER = "act_as_user"
        private const val STATUS = "status"
        private const val STATUS_ALL = "all"
        private const val MAX_RESULTS = "max_results"
        private const val MAX_RESULTS_HIGH = "250"
        private const val PATH = "challenge/joined"
    }

    override fun getPath(): String {
        val path = Uri.parse(PATH)
        val builder = path.buildUpon()

        // Parameters are appended in this order, so userId 12 gives
        // challenge/joined?act_as_user=12&status=all&max_results=250.
        return builder
            .appendQueryParameter(ACT_AS_USER, userId.toString())
            .appendQueryParameter(STATUS, STATUS_ALL)
            .appendQueryParameter(MAX_RESULTS, MAX_RESULTS_HIGH)
            .build()
            .toString()
    }
}
