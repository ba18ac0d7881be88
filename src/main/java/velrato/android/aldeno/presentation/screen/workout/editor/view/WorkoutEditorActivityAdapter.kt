/*
 * Shows the workout editor's activity list by handing each view type key to a delegate. Key 1 goes
 * to a delegate that builds plain activity rows from the given builder. Key 2 goes to a delegate
 * for linked activity groups, which gets the item-click and checkbox listeners unchanged. The
 * delegates are built once in init, and getDelegates returns that same SparseArray on every call.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityItem

class WorkoutEditorActivityAdapter(
    builder: ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<
        WorkoutEditorActivityItem,
        LinkedActivitiesWorkoutEditorListItem
        >,
    checkBoxChangedListener: CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<
        WorkoutEditorActivityItem,
        in LinkedActivitiesWorkoutEditorListItem
        >

) : MultiViewTypeAdapter() {

    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    init {
        delegateAdapters.put(1, WorkoutEditorActivityDelegateAdapter(builder))
        delegateAdapters.put(
            2,
            WorkoutEditorLinkedActivitiesDelegateAdapter(
                onItemClickedListener,
                checkBoxChangedListener
            )
        )
        // Stable ids stay off, so RecyclerView does not use item ids to match holders to items.
        setHasStableIds(false)
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }
}
