/*
 * Keeps a plan header checkbox in step with its PlanHeaderItem's selected flag and reports each
 * toggle to a listener. Both listener and item must be assigned before bindCheckState or
 * toggleSelection runs.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import android.view.View
import androidx.appcompat.R
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder

class PlanHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), SelectableViewHolder {
    lateinit var listener: OnPlanSelectionChangedListener
    lateinit var item: PlanHeaderItem
    /**
     * The checkbox is looked up by id on every access instead of being cached.
     */
    val checkbox: BrandAwareCheckBox
        get() = itemView.findViewById(R.id.checkbox)

    override fun updateSelection() {
        bindCheckState()
    }

    fun bindCheckState() {
        // Detaching the listener before setting isChecked stops this programmatic change from
        // calling toggleSelection, which would flip the model back and notify the listener.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = item.isSelected()
        checkbox.setOnCheckedChangeListener { _, _ -> toggleSelection() }
    }

    fun toggleSelection() {
        // Flips the model, not the checkbox; the checkbox is synced only on the next
        // bindCheckState or updateSelection.
        if (item.isSelected()) item.deselect() else item.select()
        listener.onSelectionChanged()
    }

    interface OnPlanSelectionChangedListener {
        fun onSelectionChanged()
    }
}
