package velrato.android.common.domain.api.achievementinstance.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Progress of one achievement for the user. Moshi uses AchievementInstanceJsonModelJsonAdapter;
 * timestamp_achieved is in seconds and deleted is 1 for a deleted instance.
 */
@JsonClass(generateAdapter = true)
data class AchievementInstanceJsonModel(
    var ach_id: Long,
    var progress: Int,
    var deleted: Int,
    var timestamp_achieved: Long
) : JsonModel
