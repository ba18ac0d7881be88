package app.habits

import android.view.View
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity

/**
 * Click handler for the habits overview; [variant] selects which action runs.
 */
class HabitsOverviewClickListener(
    val activity: HabitsOverviewActivity,
    val variant: Int
) : View.OnClickListener {

    /**
     * Variants 0 and 1 step a week forward and back, 2 opens the habit settings; any other variant
     * resets to today.
     */
    override fun onClick(view: View?) {
        when (variant) {
            0 -> activity.presenter.onNextWeekClicked()
            1 -> activity.presenter.onPreviousWeekClicked()
            2 -> activity.presenter.onEditClicked()
            else -> activity.presenter.onTodayClicked()
        }
    }
}
