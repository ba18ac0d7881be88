/*
 * Presenter for the achievements screen. attachView stores the view, reads the starting
 * achievement id and loads the list. onViewResumed then records the visit time, turns grid clicks
 * into dialogs and reloads whenever the achievement sync worker reports. attachView must run
 * before onViewResumed because both use the lateinit view, and the owner clears subscription on
 * pause.
 */
package velrato.android.features.achievements.presentation.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWork
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.domain.sync.AchievementSyncWorkerType
import velrato.android.features.achievements.presentation.AchievementBus
import velrato.android.features.achievements.presentation.model.AchievementModel
import velrato.android.features.achievements.presentation.view.AchievementActivity.Companion.PREF_LAST_VISITED_ACHIEVEMENTS
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class AchievementPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var model: AchievementModel
    @Inject lateinit var bus: AchievementBus
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View

    /**
     * Achievement whose dialog opens on first display; 0 means none, and loadData resets it to 0
     * once that dialog has been shown.
     */
    var achievementId: Long = 0
    val subscription = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view

        view.setToolbarTitle()
        achievementId = view.getAchievementId()

        scope().launch {
            loadData()
        }
    }

    fun onViewResumed() {
        VelratoAppBase.instance.preferences().putLong(
            PREF_LAST_VISITED_ACHIEVEMENTS,
            Timestamp.factory.now().toMillis()
        )
        // A new subscription is added on each resume; the activity clears the composite in
        // onPause, so only one click subscription is live at a time.
        subscription.add(
            bus.subscribe(AchievementBus.achievementItemClickedObservable) { achievement ->
                view.showAchievementDialog(achievement)
            }
        )
        observeWork(syncWorkerManager.observeSyncWorker(AchievementSyncWorkerType.ACHIEVEMENT_SYNC.type) as LiveData<List<WorkInfo>>) {
            scope().launch { loadData() }
        }
    }

    private suspend fun loadData() {
        val achievements = model.repository.getAchievements()

        // Open the dialog once for the achievement the screen was started with
        if (achievementId > 0) {
            achievements.firstOrNull { it.id == achievementId }?.let { achievement ->
                achievementId = 0
                view.showAchievementDialog(achievement)
            }
        }

        view.showAchievements(achievements)
    }

    interface View {
        fun setToolbarTitle()
        fun showAchievements(list: List<Achievement>)
        fun showAchievementDialog(achievement: Achievement)
        fun getAchievementId(): Long
    }
}
