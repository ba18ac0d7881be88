/*
 * Declares the user settings response as the base API response fields plus a "result" field. That
 * field holds the settings JSON model and stays an empty model when the JSON has no "result".
 */
package velrato.android.common.domain.api.usersettings.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

@JsonObject
class UserSettingsApiResponse : BaseApiResponse<UserSettingsJsonModel>() {
    @JvmField
    @JsonField
    var result: UserSettingsJsonModel = UserSettingsJsonModel()
}
