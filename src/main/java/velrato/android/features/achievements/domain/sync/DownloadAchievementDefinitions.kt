/*
 * Fetches achievement definitions from the requester and replaces the stored definitions with
 * them, all in one suspending call that AchievementSyncTask runs before the instance download.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.db.achievementdefinition.operation.ReplaceAchievementDefinition

import javax.inject.Inject

open class DownloadAchievementDefinitions @Inject constructor() {

    @Inject
    lateinit var achievementDefinitionRequester: AchievementDefinitionRequester

    @Inject
    lateinit var achievementDefinitionDataMapper: AchievementDefinitionDataMapper

    suspend fun download() {
        // If the fetch throws, the replace never runs and the error passes to the caller.
        val achievementDefinitions = achievementDefinitionRequester.fetchAchievementDefinitions()
        // Suspends until the replace operation completes, so the save finishes before download
        // returns.
        ReplaceAchievementDefinition(achievementDefinitions).execute()
    }
}
