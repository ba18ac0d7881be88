/*
 * Response model for lists of compact users, read by UserCompactApiResponseParser.
 */
package velrato.android.common.domain.api.usercompact.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class UserCompactApiResponse : BaseApiResponse<UserCompactJsonModel>() {
    /**
     * Overrides results itself, so the JSON "result" array is the list; it starts empty, so a body
     * without that field gives no users.
     */
    @JsonField(name = ["result"])
    override var results: List<UserCompactJsonModel> = mutableListOf()
}
