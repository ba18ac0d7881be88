/*
 * Builds the relative path of a request for one page of a challenge list.
 */
package velrato.android.aldeno.domain.api.challenge.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

/**
 * One page of a list of a challenge: "challenge/{id}/{list}?page=n", where list is "updates" or the
 * technical name of a ranking type (ChallengeLeaderboardRankOption).
 */
class ChallengeListApiRequestGet(private val challengeId: Long, private val list: String, private val page: Int) : ApiRequestGet() {

    /**
     * Example: challengeId 7, list "updates" and page 3 give "challenge/7/updates?page=3".
     * Uri.Builder encodes the page value, while list goes into the path as it stands.
     */
    override fun getPath(): String = Uri.parse("challenge/$challengeId/$list").buildUpon()
        .appendQueryParameter("page", page.toString()).build().toString()
}
