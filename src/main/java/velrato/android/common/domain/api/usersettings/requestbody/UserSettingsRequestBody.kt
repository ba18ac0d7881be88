/*
 * Builds a JSON request body by copying every entry of the settings map into this object, with the
 * key as a string and the value as an Int.
 */
package velrato.android.common.domain.api.usersettings.requestbody

import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject

class UserSettingsRequestBody(settings: UserSettings) : JSONObject() {

    init {
        try {
            for ((key, value) in settings.settings) {
                put(key.toString(), value.toInt())
            }
        } catch (e: JSONException) {
            // A failing put ends the loop, so later entries are left out; the body object is still
            // built and returned.
            Logger.recordException(Throwable(e.cause))
        }
    }
}
