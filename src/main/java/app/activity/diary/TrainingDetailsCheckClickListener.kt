/*
 * Click handler for a linked-activities row in the training details list: a click flips the row's
 * checkbox, but only while the row's item is in select action mode.
 */
package app.activity.diary

import android.view.View
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder
import velrato.android.aldeno.pro.teamwave.R

@Suppress("utilityClassWithPublicConstructor")
class TrainingDetailsCheckClickListener(
    private val viewHolder: TrainingDetailsLinkedActivitiesItemViewHolder,
    private val mode: Int
) : View.OnClickListener {
    // Every mode toggles the checkbox the same way
    override fun onClick(view: View) {
        // Outside SELECT mode a click does nothing, so the checkbox cannot change while the row is
        // not being picked.
        if (viewHolder.item.actionMode == ActivityDiaryDayItem.ActionMode.SELECT) {
            // The checkbox is looked up twice, once to read its current state and once to write
            // the inverse back.
            viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked =
                !viewHolder.itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked
        }
    }
}
