/*
 * Applies a distance chosen in a unit picker to the presenter's activity. It then fills a missing
 * duration from speed and refreshes the card; cancel only cancels the dialog.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog

import velrato.android.common.data.unit.Distance
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

class DistanceHolderClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog: Dialog?) {
        val distanceDialog = dialog as UnitPickerDialog
        val distance = Distance(distanceDialog.value, presenter.distanceUnit)
        val activity = presenter.activityInfo.activity!!.also { it.updateDistance(distance) }

        // A positive duration is kept as set. Duration is derived only when it is zero and speed
        // is positive, which also keeps the division below from dividing by zero.
        if (activity.duration.getTotalSeconds() > 0) {
            activity.refresh()
        } else {
            val speed = activity.velocity.value
            if (speed > 0) {
                // Speed is treated as per hour, so speed/3600 is distance per second. For example,
                // distance 5 at speed 10 gives 5 / (10/3600) = 1800 seconds, rounded to whole
                // seconds.
                val duration = (distance.value / (speed / 3600)).roundToInt().toLong()
                activity.updateDuration(Duration(duration, TimeUnit.SECONDS))
                activity.updateKcal(ActivityCardioDataPresenter.calculateCalories(presenter))
            }
        }
        ActivityCardioDataPresenter.refreshView(presenter)

        distanceDialog.dismiss()
    }

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }
}
