/*
 * Empties the achievement instances table as one of the repo clean tasks run when user data is
 * cleared.
 */
package velrato.android.features.achievements.domain.db

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import javax.inject.Inject

/** Deletes every stored achievement instance when the user's data is cleaned. */
class AchievementInstanceCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var achievementInstanceDataMapper: AchievementInstanceDataMapper

    override suspend fun clean() {
        // Passing null as the where-clause deletes every row of the table; the returned row count
        // is ignored.
        CommonInjector.component().sqLiteDatabase().delete(AchievementInstanceDataMapper.TABLE, null, null)
    }
}
