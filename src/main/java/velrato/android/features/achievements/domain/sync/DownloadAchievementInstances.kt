/*
 * Fetches achievement instances from the requester and replaces the stored instances with them in
 * one suspending call, which AchievementSyncTask runs after the definitions download.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.features.achievements.domain.db.achievementinstance.operation.ReplaceAchievementInstance

import javax.inject.Inject

class DownloadAchievementInstances @Inject constructor() {
    @Inject
    lateinit var achievementInstanceRequester: AchievementInstanceRequester

    @Inject
    lateinit var achievementInstanceDataMapper: AchievementInstanceDataMapper

    suspend fun download() {
        val achievementInstances = achievementInstanceRequester.fetchAchievementInstances()
        // Runs only after the fetch returns; a failed fetch throws first and leaves the stored
        // instances untouched by this call.
        ReplaceAchievementInstance(achievementInstances).execute()
    }
}
