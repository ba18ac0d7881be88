/*
 * Applies the duration read from the picker dialog to the presenter's activity and brings the
 * other stats in line with it. It then refreshes the card and publishes through refreshView.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog

import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Velocity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.duration.DurationPickerDialog

class DurationClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog: Dialog?) {
        val activityInfo = presenter.activityInfo
        val activity = activityInfo.activity!!
        val durationDialog = dialog as DurationPickerDialog
        val duration = durationDialog.readDurationFromPickers()
        activity.updateDuration(duration)
        // A zero duration resets kcal, distance and speed to zero, each in the presenter's current
        // units.
        if (duration.getTotalSeconds() == 0) {
            activity.updateKcal(0)
            activity.updateDistance(Distance(0f, presenter.distanceUnit))
            activity.updateVelocity(Velocity(0f, presenter.velocityUnit))
        } else {
            val activityDefinition = presenter.activityInfo.definition
            // For distance-based activities a known distance wins. refresh runs when distance is
            // positive, and recalculateDistance runs only when distance is zero and speed is
            // positive. With both at zero nothing is derived, but kcal is still recomputed below.
            if (activityDefinition.hasDistance) {
                if (activity.distance.value > 0) {
                    presenter.activityInfo.activity!!.refresh()
                } else if (activity.velocity.value > 0f) {
                    presenter.activityInfo.activity!!.recalculateDistance()
                }
            }
            presenter.activityInfo.activity!!.updateKcal(ActivityCardioDataPresenter.calculateCalories(presenter))
        }
        ActivityCardioDataPresenter.refreshView(presenter)

        durationDialog.dismiss()
    }

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }
}
