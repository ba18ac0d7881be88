/*
 * Supplies the workout detail list's rows by pairing each view type with a delegate adapter in a
 * SparseArray, which the MultiViewTypeAdapter base reaches through getDelegates. The activity-row
 * delegate shares the view holder builder passed in, and the linked-activities delegate gets the
 * given click listener, so row clicks go back to whoever built this adapter.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.screen.workout.detail.view.activity.WorkoutDetailActivityItemDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.view.activity.WorkoutDetailLinkedActivitiesItemDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.aldeno.presentation.screen.workout.detail.view.activity.WorkoutDetailDayHeaderItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter

class WorkoutDetailAdapter(
        builder: ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>,
        onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
    ): MultiViewTypeAdapter() {

    // View types: 3 header, 4 day header, 1 activity, 2 linked activities
    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    /**
     * Each key must equal the view type an item reports, or no delegate here will be found for it.
     */
    private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(3, WorkoutDetailHeaderItemDelegateAdapter())
        put(4, WorkoutDetailDayHeaderItemDelegateAdapter())
        put(1, WorkoutDetailActivityItemDelegateAdapter(builder))
        put(2, WorkoutDetailLinkedActivitiesItemDelegateAdapter(onItemClickedListener))
    }

    init {
        // With stable ids off, RecyclerView cannot match rows by id when the items are replaced.
        setHasStableIds(false)
    }
}
