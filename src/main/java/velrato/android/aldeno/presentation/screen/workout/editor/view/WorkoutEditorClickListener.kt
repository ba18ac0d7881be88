package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.View

/**
 * type picks the action: 0 opens the day menu, 1 adds a day, and any other value opens the
 * activity browser.
 */
class WorkoutEditorClickListener(private val activity: WorkoutEditorActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val presenter = activity.presenter
                val menuOptions = ArrayList<WorkoutEditorDayMenuOption>()
                menuOptions.add(WorkoutEditorDayMenuOption.DUPLICATE_DAY)
                // Deleting is only offered when more than one day remains
                if (presenter.currentWorkout().numberOfDays() > 1) {
                    menuOptions.add(WorkoutEditorDayMenuOption.DELETE_DAY)
                }
                presenter.view.showDayMenu(menuOptions)
            }
            1 -> activity.presenter.view.showAddDay()
            else -> {
                // Unknown type values fall through here as well, so only 0 and 1 avoid the
                // browser.
                val presenter = activity.presenter
                presenter.navigator.openActivityBrowser(activityBrowserParameters = presenter.activityBrowserParameters)
            }
        }
    }
}
