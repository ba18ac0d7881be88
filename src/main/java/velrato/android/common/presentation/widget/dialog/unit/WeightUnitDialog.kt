/*
 * Uses the same scheme for WeightUnit: labels come from each constant's name resource in enum
 * order, and the dialog listens to itself to turn the chosen row back into a constant for its own
 * listener.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.aldeno.pro.teamwave.R

/**
 * Lets the user pick the weight unit; the rows follow the order of [WeightUnit].
 */
class WeightUnitDialog(
    context: Context,
    private val selectedWeightUnit: WeightUnit,
    private val unitSelectedListener: WeightSelectedListener
) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    init {
        listener = this
        setItems(WeightUnit.values().map { this.context.getString(it.nameResId) })
        setTitle(R.string.settings_weight_unit)
    }

    override fun initContent() {
        super.initContent()
        checkItem(WeightUnit.values().indexOf(selectedWeightUnit))
    }

    override fun onItemSelected(index: Int) {
        // Indices from the rows always lie within values(), since each row was made from one
        // constant in the same order.
        unitSelectedListener.onWeightUnitSelected(WeightUnit.values()[index])
    }

    interface WeightSelectedListener {
        fun onWeightUnitSelected(weightUnit: WeightUnit)
    }
}
