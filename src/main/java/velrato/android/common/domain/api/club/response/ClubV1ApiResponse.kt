/*
 * Wraps a list of ClubV1JsonModel items under the JSON key result and exposes it read-only through
 * results; the list starts empty.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel

@JsonObject
class ClubV1ApiResponse : BaseApiResponse<ClubV1JsonModel>() {

    @JsonField
    var result: MutableList<ClubV1JsonModel> = mutableListOf()

    override val results: List<ClubV1JsonModel> get() = result
}
