/*
 * Maps the "result" field of the challenge ranking answer onto the results list of
 * BaseApiResponse.
 */
package velrato.android.aldeno.domain.api.challenge.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingJsonModel

/** One page of a challenge's ranking: the "result" list. */
@JsonObject
class ChallengeRankingApiResponse : BaseApiResponse<ChallengeRankingJsonModel>() {
    /**
     * The list starts empty, so a response without "result" still has non-null results.
     */
    @JsonField(name = arrayOf("result"))
    override var results: List<ChallengeRankingJsonModel> = ArrayList()
}
