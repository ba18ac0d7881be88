package app.habits

import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity

/**
 * Click handler for the habits overview; [variant] selects which action runs.
 */
class HabitsOverviewClickListener(
    val activity: HabitsOverviewActivity,
    val variant: Int
) : View.OnClickListener {

    /**
     * Variants 0 and 1 step forward and back by 7; any other variant other than 2 resets to today.
     */
    override fun onClick(view: View?) {
        when (variant) {
            0 -> activity.presenter.moveInTime(7)
            1 -> activity.presenter.moveInTime(-7)
            2 -> activity.presenter.navigator.openMeasurements()
            else -> {
                // The date is set first, then reload runs, then the view is updated, so the view
                // shows the reloaded data for the new date.
                activity.presenter.date = Timestamp.now()
                activity.presenter.reload()
                activity.presenter.updateView()
            }
        }
    }
}
