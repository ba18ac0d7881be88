/*
 * Lets a sync-finished event reload the workout detail: each onSyncFinished call runs the
 * presenter's loadData again.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

internal class WorkoutDetailSyncFinishedAction(private val presenter: WorkoutDetailPresenter) : OnSyncFinishedAction() {

    override fun onSyncFinished() {
        presenter.loadData()
    }

}
