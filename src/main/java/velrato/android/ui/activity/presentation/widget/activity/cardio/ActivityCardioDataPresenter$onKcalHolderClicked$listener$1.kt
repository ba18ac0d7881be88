/*
 * Stores a calorie value from a unit picker on the presenter's activity without touching duration,
 * distance or speed, then refreshes the card.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog

import kotlin.math.roundToInt

class KcalHolderClickListener(private val presenter: ActivityCardioDataPresenter) : OkCancelDialog.Listener {

    override fun onOkClicked(dialog: Dialog?) {
        val kcalDialog = dialog as UnitPickerDialog
        // The picker yields a float, and roundToInt rounds it to the nearest whole kcal, so 249.5
        // becomes 250.
        val kcal = kcalDialog.value.roundToInt()
        presenter.activityInfo.activity!!.updateKcal(kcal)
        ActivityCardioDataPresenter.refreshView(presenter)

        kcalDialog.dismiss()
    }

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }
}
