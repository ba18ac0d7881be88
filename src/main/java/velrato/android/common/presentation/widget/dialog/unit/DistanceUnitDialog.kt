/*
 * Feeds RadioGroupDialog one label per DistanceUnit in declaration order and acts as its own
 * listener, so a reported row index maps straight back to the enum constant.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.aldeno.pro.teamwave.R

/**
 * Lets the user pick the distance unit; the rows follow the order of [DistanceUnit].
 */
class DistanceUnitDialog(
    context: Context,
    private val selectedDistanceUnit: DistanceUnit,
    private val unitSelectedListener: DistanceSelectedListener
) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    init {
        listener = this
        setItems(DistanceUnit.values().map { this.context.getString(it.nameResId) })
        setTitle(R.string.settings_distance_unit)
    }

    override fun initContent() {
        super.initContent()
        // After super builds the rows, the current unit's position in values() checks its row; for
        // example, the second constant checks row 1.
        checkItem(DistanceUnit.values().indexOf(selectedDistanceUnit))
    }

    override fun onItemSelected(index: Int) {
        unitSelectedListener.onDistanceUnitSelected(DistanceUnit.values()[index])
    }

    interface DistanceSelectedListener {
        fun onDistanceUnitSelected(distanceUnit: DistanceUnit)
    }
}
