/*
 * Captures BaseApiResponse<UserSettingsJsonModel> in a concrete subclass, so LoganSquare can look
 * up a mapper for the generic type despite type erasure.
 */
package velrato.android.common.domain.api.usersettings.response

import com.bluelinelabs.logansquare.ParameterizedType
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

internal class UserSettingsApiResponseParentType : ParameterizedType<BaseApiResponse<UserSettingsJsonModel>>()
