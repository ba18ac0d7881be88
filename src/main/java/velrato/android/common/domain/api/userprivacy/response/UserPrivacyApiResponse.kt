/*
 * Response model for privacy settings, giving its one settings object both directly and as the
 * list BaseApiResponse works with.
 */
package velrato.android.common.domain.api.userprivacy.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel

/** The "result" object of user/current/privacy: the settings under "user_privacy_settings". */
@JsonObject
class UserPrivacyApiResponse : BaseApiResponse<UserPrivacyJsonModel>() {
    /**
     * Null when the field is absent from the body.
     */
    @JsonField(name = ["user_privacy_settings"])
    var settings: UserPrivacyJsonModel? = null

    val userPrivacy: UserPrivacyJsonModel?
        get() = settings

    /**
     * One element when settings is set, empty otherwise.
     */
    override val results: List<UserPrivacyJsonModel>
        get() = settings?.let { arrayListOf(it) } ?: arrayListOf()
}
