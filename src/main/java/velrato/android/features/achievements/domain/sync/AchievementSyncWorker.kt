/*
 * Runs the achievement sync under WorkManager by handing the shared SyncWorker base the Single
 * from AchievementSyncTask. The worker gets its fields from the AchievementsApplicationComponent
 * found in the CommonInjector registry.
 */
package velrato.android.features.achievements.domain.sync

import android.content.Context

import androidx.work.WorkerParameters

import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.injection.component.AchievementsApplicationComponent

import javax.inject.Inject

import rx.Single

class AchievementSyncWorker(context: Context, params: WorkerParameters) :
    SyncWorker(context, params) {

    @Inject
    lateinit var achievementSyncTask: AchievementSyncTask

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = AchievementSyncWorkerType.ACHIEVEMENT_SYNC.type

    /**
     * Injection runs during construction, so achievementSyncTask is set before createSyncSingle
     * reads it; the cast throws if the registry returns another component type.
     */
    init {
        prepareSync()
    }

    override fun createSyncSingle(): Single<Number> {
        return achievementSyncTask.sync()
    }

    override fun prepareSync() {
        (CommonInjector.getComponentRegistry().getComponent(
            AchievementsApplicationComponent::class
        ) as AchievementsApplicationComponent).injectAchievementSyncWorker(this)
    }
}
