/*
 * Reads the developer act-as user id from prefs and turns the stored value 0, also used as the
 * default, into null.
 */
package velrato.android.common.presentation.screen.devsettings.model

import velrato.android.common.VelratoAppBase

import javax.inject.Inject

class DevSettingsModel @Inject constructor() {

    val actAsUserId: Int?
        get() {
            val userId = VelratoAppBase.prefs.getInt("dev.act_as_user_id", 0)

            return if (userId == 0) {
                null
            } else {
                userId
            }
        }
}
