/*
 * Holds a response whose "result" carries one challenge, and exposes it through the list-shaped
 * results of BaseApiResponse.
 */
package velrato.android.aldeno.domain.api.challenge.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.challenge.ChallengeJsonModel

@JsonObject
class ChallengeApiResponse : BaseApiResponse<ChallengeJsonModel>() {

    @JsonField
    var result: ChallengeJsonModel? = null

    override val results: List<ChallengeJsonModel>
        get() {
            val challenges = ArrayList<ChallengeJsonModel>()
            if (result != null) {
                challenges.add(result!!)
            }
            return challenges
        }
}
