package velrato.android.common.domain.api.achievementdefinition.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * An achievement definition as the platform sends it; the property names are the JSON keys.
 * Absent keys keep their defaults (0 or null).
 */
class AchievementDefinitionJsonModel : JsonModel {
    var ach_id: Long = 0
    var name: String? = null
    var message_achieved: String? = null
    var message_not_achieved: String? = null
    var badge: String? = null
    var deleted: Int = 0
}
