/*
 * Wraps an API answer whose "result" holds at most one club, so it can be parsed like the
 * list-shaped responses.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

/** A response whose "result" is one club object; results holds it, or nothing. */
@JsonObject
class ClubV0SingleApiResponse : BaseApiResponse<ClubV0JsonModel>() {
    @JsonField
    var result: ClubV0JsonModel? = null

    /**
     * listOfNotNull gives an empty list when no club was read and a one-element list otherwise, so
     * results never holds null.
     */
    override val results: List<ClubV0JsonModel>
        get() = listOfNotNull(result)
}
