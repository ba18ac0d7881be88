/*
 * Holds a response whose "result" array maps straight onto the results list of BaseApiResponse,
 * and that list starts empty when no array is read.
 */
package velrato.android.aldeno.domain.api.challenge.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.challenge.ChallengeJsonModel

@JsonObject
class ChallengesApiResponse : BaseApiResponse<ChallengeJsonModel>() {
    @JsonField(name = arrayOf("result"))
    override var results: List<ChallengeJsonModel> = ArrayList()
}
