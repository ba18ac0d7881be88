/*
 * Fills the JSON body in the constructor, one key per argument. timestamp_edit always goes in,
 * while optional strings use putOpt, so a null argument leaves its key out rather than writing
 * null. A JSONException is passed to the logger and swallowed, which keeps the keys put before it,
 * so construction never fails on it.
 */
package velrato.android.common.domain.api.user.requestbody

import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.gender.Gender
import velrato.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException

/**
 * Body of PUT user/current: the profile fields the user edits, under the keys the user JSON
 * model reads, and timestamp_edit (seconds) so the server can tell which copy is newer.
 */
class UserCurrentJsonRequestBody(
    gender: Gender,
    birthDate: String?,
    weightUnit: WeightUnit,
    heightUnit: HeightUnit,
    selectedMetrics: Collection<String>?,
    language: String?,
    contentLanguage: String?,
    avatar: String?,
    firstName: String?,
    lastName: String?,
    username: String?,
    email: String?,
    lastModified: Timestamp
) : JsonObject() {
    init {
        try {
            // Order matters only on failure: a JSONException stops filling at the failing key.
            put("gender", gender.initial)
            putOpt("birthday", birthDate)
            put("weight_unit", weightUnit.initial)
            put("length_unit", heightUnit.initial)
            // A null collection omits the key; an empty one writes [].
            selectedMetrics?.let { put("selected_bodymetrics", JSONArray(it)) }
            putOpt("language", language)
            putOpt("content_language", contentLanguage)
            putOpt("user_avatar", avatar)
            putOpt("firstname", firstName)
            putOpt("lastname", lastName)
            putOpt("username", username)
            putOpt("email", email)
            put("timestamp_edit", lastModified.toSeconds())
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }
}
