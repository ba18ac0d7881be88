/*
 * Carries the parsed club list in result, which starts empty, and exposes the same list through
 * results for code written against BaseApiResponse.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class ClubV0ApiResponse : BaseApiResponse<ClubV0JsonModel>() {
    @JsonField
    var result: MutableList<ClubV0JsonModel> = mutableListOf()

    override val results: List<ClubV0JsonModel>
        get() = result
}
