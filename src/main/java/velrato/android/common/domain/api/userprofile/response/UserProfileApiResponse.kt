/*
 * Response wrapper whose JSON carries one profile under result.
 */
package velrato.android.common.domain.api.userprofile.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel

@JsonObject
class UserProfileApiResponse : BaseApiResponse<UserProfileJsonModel>() {
    @JsonField
    var result: UserProfileJsonModel? = null

    /**
     * Exposes result as a list of zero or one items for the shared BaseApiResponse handling; a
     * missing result gives an empty list, never null.
     */
    override val results: List<UserProfileJsonModel>
        get() = result?.let { arrayListOf(it) } ?: arrayListOf()
}
