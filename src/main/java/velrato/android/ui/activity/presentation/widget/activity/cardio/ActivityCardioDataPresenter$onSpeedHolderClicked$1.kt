package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog

import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog

import java.util.concurrent.TimeUnit

class SpeedHolderClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog: Dialog?) {
        val speedDialog = dialog as UnitPickerDialog
        val rawSpeed = speedDialog.value
        val activity = presenter.activityInfo.activity!!.also { it.updateVelocity(Velocity(rawSpeed, presenter.velocityUnit)) }

        // With a known duration, distance follows from the new speed; otherwise a positive
        // distance and speed let duration be derived.
        if (activity.duration.getTotalSeconds() > 0) {
            activity.recalculateDistance()
        } else {
            val distance = activity.distance.value
            if (distance > 0.0f && activity.velocity.value > 0.0f) {
                val speed = activity.velocity.value
                // Truncates, unlike the distance listener which rounds: distance 5 at speed 12
                // gives 5 / 12 * 3600 = 1500 seconds.
                val averageSpeedInSeconds = ((distance / speed) * 3600).toInt()
                activity.updateDuration(Duration(averageSpeedInSeconds.toLong(), TimeUnit.SECONDS))
                // A zero speed would make the division infinite, so duration is only derived
                // from a positive speed.
                activity.updateKcal(ActivityCardioDataPresenter.calculateCalories(presenter))
            }
        }

        ActivityCardioDataPresenter.refreshView(presenter)

        speedDialog.dismiss()
    }

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }
}
