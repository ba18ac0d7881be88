/*
 * GET request for the challenges a user has joined, scoped to a club by act_as_club, with status
 * all and at most 250 results. It differs from the logged-in variant only by the club parameter.
 */
package velrato.android.aldeno.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class JoinedChallengeForOtherUserRequestGet(private val userId: Int, private val clubId: Long) : ApiRequestGet() {

    companion object {

        private const val ACT_AS_USER = "act_as_user"
        private const val ACT_AS_CLUB = "act_as_club"
        private const val STATUS = "status"
        private const val STATUS_ALL = "all"
        private const val MAX_RESULTS = "max_results"
        private const val MAX_RESULTS_HIGH = "250"
        private const val PATH = "challenge/joined"
    }

    override fun getPath(): String {
        // userId 12 and clubId 5 give
        // challenge/joined?act_as_user=12&act_as_club=5&status=all&max_results=250.
        val path = Uri.parse(PATH)
            .buildUpon()
            .appendQueryParameter(ACT_AS_USER, userId.toString())
            .appendQueryParameter(ACT_AS_CLUB, clubId.toString())
            .appendQueryParameter(STATUS, STATUS_ALL)
            .appendQueryParameter(MAX_RESULTS, MAX_RESULTS_HIGH).build()

        return path.toString()
    }
}
