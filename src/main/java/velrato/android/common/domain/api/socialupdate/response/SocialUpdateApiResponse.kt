/*
 * Wraps a social update response: LoganSquare fills socialUpdates from the JSON "result" key, and
 * results exposes that list to code written against BaseApiResponse.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class SocialUpdateApiResponse : BaseApiResponse<SocialUpdateJsonModel>() {
    @JsonField(name = ["result"])
    var socialUpdates: List<SocialUpdateJsonModel> = mutableListOf()

    /**
     * Returns the same list object as socialUpdates, not a copy.
     */
    override val results: List<SocialUpdateJsonModel>
        get() = socialUpdates
}
