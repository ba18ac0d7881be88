/*
 * Empties the achievement definitions table as one of the clean tasks run when user data is
 * cleared.
 */
package velrato.android.features.achievements.domain.db

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import javax.inject.Inject

/** Deletes every stored achievement definition when the user's data is cleaned. */
class AchievementDefinitionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var achievementDefinitionDataMapper: AchievementDefinitionDataMapper

    override suspend fun clean() {
        // A null where-clause makes delete remove every row of the table; the returned row count
        // is not used.
        CommonInjector.component().sqLiteDatabase().delete(AchievementDefinitionDataMapper.TABLE, null, null)
    }
}
