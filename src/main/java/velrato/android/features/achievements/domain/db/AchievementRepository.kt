/*
 * Builds the achievement list with one SQL query: each definition that is not deleted, left-joined
 * with the member's instance row that is not deleted, then mapped row by row with
 * AchievementMapper. getAchievements and getAll both return that full list, and getInProgress adds
 * a filter on progress. All reads run on the IO dispatcher.
 */
package velrato.android.features.achievements.domain.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.domain.model.achievement.AchievementMapper
import javax.inject.Inject

/**
 * Reads the achievements: every stored definition with the member's progress on it, achieved ones
 * first (newest first), then by progress.
 */
class AchievementRepository @Inject constructor() {

    @Inject lateinit var mapper: AchievementMapper

    suspend fun getAchievements(): List<Achievement> = query(null)

    suspend fun getAll(): List<Achievement> = query(null)

    /** Achievements started but not yet achieved. */
    suspend fun getInProgress(): List<Achievement> = query("i.progress > 0 AND i.progress < 100")

    /**
     * The optional condition is pasted after d.deleted = 0. In getInProgress it tests i.progress,
     * and a definition with no instance has NULL progress, which fails the test, so such
     * definitions drop out. In the order, achieved rows come first. Among them the newer
     * timestamp_achieved comes first, and SQLite puts NULLs last under DESC. The rest follow by
     * progress, highest first. Example: progress 100 at time 20, 100 at time 10, 60 and none come
     * out in that order.
     */
    private suspend fun query(condition: String?): List<Achievement> = withContext(Dispatchers.IO) {
        val sql = "SELECT d.ach_id, d.name, d.message_achieved, d.message_not_achieved, d.badge, d.deleted," +
            " i.progress, i.timestamp_achieved, i.viewed" +
            " FROM ${AchievementDefinitionDataMapper.TABLE} d" +
            " LEFT JOIN ${AchievementInstanceDataMapper.TABLE} i ON i.ach_id = d.ach_id AND i.deleted = 0" +
            " WHERE d.deleted = 0" + (condition?.let { " AND $it" } ?: "") +
            " ORDER BY COALESCE(i.progress, 0) >= 100 DESC, i.timestamp_achieved DESC, COALESCE(i.progress, 0) DESC"
        val database = CommonInjector.component().sqLiteDatabase()
        // The use block closes the cursor even when mapping throws, and the list is sized from
        // cursor.count up front.
        database.rawQuery(sql, null).use { cursor ->
            val achievements = ArrayList<Achievement>(cursor.count)
            while (cursor.moveToNext()) achievements.add(mapper.fromCursor(cursor))
            achievements
        }
    }
}
