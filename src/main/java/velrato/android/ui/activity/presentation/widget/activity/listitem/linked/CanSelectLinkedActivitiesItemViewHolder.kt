/*
 * Reports the checkbox state of a linked-activities group to a listener. setItem and
 * updateSelection both end in updateCheckBox, which queues a read of the checkbox and hands the
 * current item and its isChecked value to onCheckBoxChanged. This class is not a
 * RecyclerView.ViewHolder; it works on an itemView that another holder owns, so both see the same
 * widgets.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.aldeno.pro.teamwave.R

@StabilityInferred(parameters = 0)
public class CanSelectLinkedActivitiesItemViewHolder<out InnerItem : LinkableActivityListItem, in Item : LinkedActivitiesListItem<out InnerItem>>(val itemView: View, private val listener: OnCheckBoxChangedListener<InnerItem, Item>) :
    SelectableViewHolder {

    /**
     * The generated setter would have the same JVM signature as setItem(Item) below, so it is
     * renamed to avoid the clash.
     */
    @set:JvmName("assignItem")
    var item: @UnsafeVariance Item? = null

    public fun setItem(item: Item) {
        this.item = item
        updateCheckBox()
    }

    override public fun updateSelection() {
        updateCheckBox()
    }

    /**
     * The read is posted so isChecked is taken after pending UI work on the checkbox has run. If
     * item is null when the runnable runs, nothing is reported.
     */
    public fun updateCheckBox() {
        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox)
            .post {
                item?.let { itemNotNull ->
                    listener.onCheckBoxChanged(
                        itemNotNull,
                        itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox).isChecked
                    )
                }
            }
    }

    /**
     * Gets the group and its checked state; called once for each updateCheckBox whose runnable
     * finds an item.
     */
    public interface OnCheckBoxChangedListener<out InnerItem : LinkableActivityListItem, in Item : LinkedActivitiesListItem<out InnerItem>> {

        public fun onCheckBoxChanged(item: Item, isSelected: Boolean)
    }

}
