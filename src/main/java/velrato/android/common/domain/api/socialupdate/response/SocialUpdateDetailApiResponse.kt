/*
 * Holds at most one update and presents it as a list of zero or one, so code reading results
 * handles it like the list response.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel

/** A response whose "result" is one social update; results holds it, or nothing. */
@JsonObject
class SocialUpdateDetailApiResponse : BaseApiResponse<SocialUpdateJsonModel>() {
    /**
     * Stays null until a result field is parsed.
     */
    @JsonField
    var result: SocialUpdateJsonModel? = null

    override val results: List<SocialUpdateJsonModel>
        get() = listOfNotNull(result)
}
