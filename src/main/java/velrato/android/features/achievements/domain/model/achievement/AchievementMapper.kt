/*
 * Turns one row of AchievementRepository's join into an Achievement. The definition columns go
 * through AchievementDefinitionMapper, and the instance columns are read here by name.
 */
package velrato.android.features.achievements.domain.model.achievement

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import javax.inject.Inject

/**
 * Builds an achievement from a row of a definition joined with the member's instance of it; a
 * definition without an instance has no progress.
 */
class AchievementMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<Achievement> {

    @Inject lateinit var achievementInstanceMapper: AchievementInstanceMapper
    @Inject lateinit var achievementDefinitionMapper: AchievementDefinitionMapper

    override fun fromCursor(cursor: Cursor): Achievement {
        // Reads ach_id, name, messages and badge by column name from the joined row; this works
        // because the repository selects those columns without table prefixes.
        val definition = achievementDefinitionMapper.fromCursor(cursor)
        // When a definition has no instance, the LEFT JOIN gives NULL progress, which becomes 0,
        // and NULL timestamp_achieved becomes a timestamp of 0 ms.
        val progress = CursorHelper.getIntOrNull(cursor, "progress") ?: 0
        val viewed = CursorHelper.getBoolean(cursor, "viewed")
        // isNew needs both conditions: progress 100 with viewed 0 gives true, while progress 100
        // with viewed 1, or progress 80, gives false.
        return Achievement(
            definition.achId,
            definition.name,
            definition.achievedMessage,
            definition.notAchievedMessage,
            Achievement.Badge(definition.badge),
            progress,
            Timestamp.fromMillis(CursorHelper.getLongOrNull(cursor, "timestamp_achieved") ?: 0L),
            progress >= 100 && !viewed
        )
    }
}
