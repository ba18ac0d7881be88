package velrato.android.common.domain.api.achievementdefinition.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * An achievement the platform offers; badge is the file name of its badge image and deleted is 1
 * for a deleted definition. Moshi reads it reflectively.
 */
data class AchievementDefinitionJsonModel(
    var ach_id: Long,
    var name: String?,
    var message_achieved: String?,
    var message_not_achieved: String?,
    var badge: String?,
    var deleted: Int
) : JsonModel
