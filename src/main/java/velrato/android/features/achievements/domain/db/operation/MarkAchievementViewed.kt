/*
 * Sets viewed to 1 on every instance row with the achievement's id, so AchievementMapper stops
 * reporting it as new.
 */
package velrato.android.features.achievements.domain.db.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.model.achievement.Achievement

/** Marks the member's instance of the achievement as seen, so it no longer counts as new. */
class MarkAchievementViewed(private val achievement: Achievement) : AsyncDatabaseOperation<Int>() {

    override fun perform(): Int {
        val values = ContentValues()
        values.put("viewed", 1)
        // Returns the number of rows updated, which is 0 when the definition has no instance row
        // yet.
        return database.update(AchievementInstanceDataMapper.TABLE, values, "ach_id = ?", arrayOf(achievement.id.toString()))
    }
}
