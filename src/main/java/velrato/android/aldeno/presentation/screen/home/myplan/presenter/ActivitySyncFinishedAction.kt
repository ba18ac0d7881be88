/*
 * Callback handed to the sync layer along with its options. When that sync finishes, it passes the
 * event on to the My Plan presenter.
 */
package velrato.android.aldeno.presentation.screen.home.myplan.presenter

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncFinishedAction

/**
 * Reloads the My Plan tab when the sync of the given option (the activities) has finished.
 */
class ActivitySyncFinishedAction(
    private val presenter: HomeMyPlanPresenter,
    options: CommonSyncTimestampTracker.Options
) : OnSyncFinishedAction(options) {

    override fun onSyncFinished() {
        // The presenter then stops the refresh spinner and refreshes the calendar, the habits week
        // and the widgets.
        presenter.onActivitiesSynced()
    }
}
