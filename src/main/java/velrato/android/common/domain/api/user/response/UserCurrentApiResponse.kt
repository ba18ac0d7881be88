/*
 * Response model for user/current, adapting its single user to the list form the shared parsing
 * code reads.
 */
package velrato.android.common.domain.api.user.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel

/** Response of user/current: one user under "result". */
@JsonObject
class UserCurrentApiResponse : BaseApiResponse<UserJsonModel>() {
    @JsonField
    var result: UserJsonModel? = null

    /**
     * A fresh list on every read: one element, or empty when result is null.
     */
    override val results: List<UserJsonModel>
        get() = result?.let { arrayListOf(it) } ?: arrayListOf()
}
