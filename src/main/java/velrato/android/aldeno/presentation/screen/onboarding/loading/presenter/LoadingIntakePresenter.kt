/*
 * Starts the full sync worker when the view attaches and watches its work info. Completion and
 * failure both lead to finishLoading, which checks in the presenter's coroutine scope whether the
 * habit intake is needed. The view gets setHabitIntakeRequired before onLoadingFinished, so it
 * knows the next step when loading ends.
 */
package velrato.android.aldeno.presentation.screen.onboarding.loading.presenter

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.handleSyncResult
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Runs the full sync after the intake, then tells the loading screen whether the habit intake
 * comes next (habits on for the club and none set up yet) and that loading is finished. A failed
 * sync finishes the loading too, so the user is never held on this screen.
 */
class LoadingIntakePresenter @Inject constructor() : Presenter() {

    interface View {
        fun onLoadingFinished()
        fun setHabitIntakeRequired(required: Boolean)
    }

    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var habitInteractor: HabitInteractor

    lateinit var view: View

    /**
     * startWorker's result is cast to the LiveData of WorkInfo lists that handleSyncResult needs;
     * generics are erased at runtime, so the cast is unchecked and the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    fun attachView(view: View) {
        this.view = view
        (syncWorkerManager.startWorker(FitnessSyncWorkerType.FULL_SYNC.type) as LiveData<List<WorkInfo>>).handleSyncResult(
            onComplete = { finishLoading() },
            onFailed = { finishLoading() }
        )
    }

    private fun finishLoading() {
        presenterScope.launch {
            // Habits on with none set up gives true; habits on with habits present gives false;
            // habits off gives false without calling hasHabits.
            val habitIntakeRequired = clubFeatures.isHabitsEnabled && !habitInteractor.hasHabits()
            view.setHabitIntakeRequired(habitIntakeRequired)
            view.onLoadingFinished()
        }
    }
}
