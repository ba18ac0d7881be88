/*
 * Shows a diary day as a list of single activities, linked activity groups and button rows. Each
 * row type is handled by a delegate adapter that is registered once, keyed by the item's view
 * type. The two action mode methods change flags on the items and then notify the list so the rows
 * rebind.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesDelegateAdapter

class TrainingDetailsAdapter(
        builder: TrainingDetailsActivityItemViewHolderBuilder,
        listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>,
        listener: TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The keys are the view type constants, and each key maps to exactly one delegate.
     */
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()
    /**
     * Assigning a new list sends no notification, so the caller must notify after replacing it.
     */
    var items: List<ListItem> = ArrayList<ListItem>()

    init {
        delegateAdapters.put(ActivityDiaryDayItemViewType.ACTIVITY, TrainingDetailsDelegateAdapter(builder))
        // Gets the same builder as the single activity delegate, plus the group listeners.
        delegateAdapters.put(ActivityDiaryDayItemViewType.LINKED_ACTIVITIES, TrainingDetailsLinkedActivitiesDelegateAdapter(builder, listeners))
        delegateAdapters.put(ActivityDiaryDayItemViewType.BUTTONS, TrainingDetailsButtonDelegateAdapter(listener))
    }

    /**
     * Returns every single activity and linked group to the default mode, deselects the single
     * items and clears the collapsed flag on each group, then rebinds all rows at once.
     */
    fun resetActionModes() {
        items.forEach {
            when (it) {
                is ActivityDiaryDayItem -> {
                    it.actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
                    it.setSelected(false)
                }
                is LinkedActivitiesDiaryDayListItem -> {
                    it.actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT
                    it.collapsed = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Both bounds are inclusive, so with first 2 and last 4 the items at positions 2, 3 and 4 are
     * selected or collapsed and all others are cleared. When first is greater than last, the range
     * is empty and nothing is selected.
     */
    fun updateActionMode(actionMode: ActivityDiaryDayItem.ActionMode, firstSelectedPosition: Int, lastSelectedPosition: Int) {
        items.forEachIndexed { position: Int, listItem: ListItem ->
            (listItem as? ActivityDiaryDayItem)?.let {
                it.actionMode = actionMode
                it.setSelected(position in firstSelectedPosition..lastSelectedPosition)
            }

            (listItem as? LinkedActivitiesDiaryDayListItem)?.let {
                it.actionMode = actionMode
                it.collapsed = position in firstSelectedPosition..lastSelectedPosition
            }

            (listItem as? TrainingDetailsButtonListItem)?.let {
                it.actionMode = actionMode
            }

            // The default mode maps to exiting, so a return to the default mode is announced as
            // leaving the action mode.
            val changeAction = when(actionMode) {
                ActivityDiaryDayItem.ActionMode.SELECT -> ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_SELECT
                ActivityDiaryDayItem.ActionMode.REORDER -> ActivityDiaryDayItemChangeInfo.ChangeAction.ENTER_ACTION_MODE_REORDER
                else -> ActivityDiaryDayItemChangeInfo.ChangeAction.EXIT_ACTION_MODE
            }

            // Each position is notified on its own, with the change action as the payload.
            notifyItemChanged(position, changeAction)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type that has no registered delegate is skipped without binding.
        delegateAdapters.get(getItemViewType(position))?.bindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When no delegate is registered for the view type, the null result fails this cast and an
        // exception is thrown.
        return delegateAdapters.get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder
    }
}
