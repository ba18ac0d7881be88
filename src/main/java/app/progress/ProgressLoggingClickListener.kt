/*
 * Routes clicks on the progress logging screen. Mode 0 saves, mode 1 opens the date picker preset
 * to the presenter's selected date as read at click time, and any other mode calls createComponent
 * on the activity.
 */
package app.progress

import android.view.View
import velrato.android.features.progress.presentation.screen.log.view.ProgressLoggingActivity

class ProgressLoggingClickListener(
    val target: ProgressLoggingActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> target.let { it.presenter.onSaveClicked() }
            1 -> target.let {
                val view = it.presenter.view
                view.showDatePicker(it.presenter.selectedDate)
            }
            else -> target.let { it.createComponent() }
        }
    }
}
