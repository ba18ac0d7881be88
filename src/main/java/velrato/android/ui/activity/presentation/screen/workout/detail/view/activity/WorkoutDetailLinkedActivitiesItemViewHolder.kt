package velrato.android.ui.activity.presentation.screen.workout.detail.view.activity

import android.view.View

import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem

/**
 * A group of linked activities in the read-only workout detail, so its rows cannot be selected.
 */
class WorkoutDetailLinkedActivitiesItemViewHolder(
    view: View,
    onItemClickedListener: LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>
) : LinkedActivitiesItemViewHolder<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>>(view, onItemClickedListener, null)
