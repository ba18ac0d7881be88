/*
 * Banner response whose "result" list starts empty and is replaced by the parsed array.
 */
package velrato.android.common.domain.api.banner.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class BannerApiResponse : BaseApiResponse<BannerJsonModel>() {
    @JsonField
    var result: MutableList<BannerJsonModel> = mutableListOf()

    /**
     * Returns the result list itself, not a copy, so later changes to result show through.
     */
    override val results: List<BannerJsonModel>
        get() = result
}
