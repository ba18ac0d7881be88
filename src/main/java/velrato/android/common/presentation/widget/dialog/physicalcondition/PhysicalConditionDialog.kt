/*
 * Radio-group dialog asking whether the user uses a wheelchair. It preselects the answer that
 * matches the current condition and reports the chosen answer to the caller's listener as a
 * PhysicalCondition.
 */
package velrato.android.common.presentation.widget.dialog.physicalcondition

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.aldeno.pro.teamwave.R

class PhysicalConditionDialog(context: Context, private val selectedCondition: PhysicalCondition, private val conditionListener: Listener) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    interface Listener {
        fun onConditionSelected(selectedCondition: PhysicalCondition)
    }

    init {
        setTitle(R.string.wheelchair_use)
        // Order matters: index 0 is yes (WHEELCHAIR) and index 1 is no (NORMAL). onItemSelected
        // and initContent both rely on this.
        setItems(listOf(context.getString(R.string.yes), context.getString(R.string.no)))
        // The dialog handles its own selections and turns them into conditions.
        listener = this
    }

    override fun onItemSelected(selectedIndex: Int) {
        conditionListener.onConditionSelected(if (selectedIndex == 0) PhysicalCondition.WHEELCHAIR else PhysicalCondition.NORMAL)
    }

    override fun initContent() {
        super.initContent()

        // NORMAL checks "no" (index 1).
        checkItem(if (selectedCondition == PhysicalCondition.WHEELCHAIR) 0 else 1)
    }
}
