/*
 * Forwards a click to one of three presenter actions, chosen by the integer type fixed when the
 * listener is created.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.view.View

class WorkoutEditorClickListener(private val activity: WorkoutEditorActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 and 1 are matched exactly; any other value, including a negative one, adds
        // activities.
        when (type) {
            0 -> activity.presenter.onOverflowMenuClicked()
            1 -> activity.presenter.onAddDayClicked()
            else -> activity.presenter.onAddActivitiesClicked()
        }
    }
}
