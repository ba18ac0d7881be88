/*
 * Declares the method that fills the injected fields of AchievementSyncWorker.
 */
package velrato.android.features.achievements.injection.component

import velrato.android.features.achievements.domain.sync.AchievementSyncWorker

/** Member injection of the achievement sync worker, served by the app's application component. */
interface AchievementsApplicationComponent {
    fun injectAchievementSyncWorker(worker: AchievementSyncWorker)
}
