/*
 * Configures view holders for single activity rows in a diary day and carries their optional
 * listeners. Each holder it creates receives the builder itself, so it can reach these listeners
 * when the user clicks, drags or changes a value.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.View
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityActionModeViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder

class TrainingDetailsActivityItemViewHolderBuilder(
        val longClickedListener: OnLongClickedListener?,
        val thumbnailClickedListener: OnThumbnailClickedListener?,
        val dragListener: ActivityActionModeViewHolder.OnDragListener?,
        val advanceStateClickedListener: OnAdvanceStateClickedListener?
) : ActivityListItemViewHolderBuilder<ActivityDiaryDayItem>() {

    /**
     * Passes this builder into the new holder so the holder can reach the listeners held here.
     */
    override fun createViewHolder(view: View): ActivityListItemViewHolderBuilder.IActivityListItemViewHolder {
        return TrainingDetailsActivityItemViewHolder(view, this)
    }

    interface OnLongClickedListener {

        fun onLongClicked(longClickedItem: ActivityDiaryDayItem)
    }

    interface OnThumbnailClickedListener {

        fun onThumbnailClicked(clickedItem: ActivityDiaryDayItem)
    }

    /**
     * Each callback receives the affected row item, so the receiver can act on its activity and
     * plan data.
     */
    interface OnAdvanceStateClickedListener {

        fun onStartClicked(clickedItem: ActivityDiaryDayItem)

        fun onStopClicked(clickedItem: ActivityDiaryDayItem)

        fun onPauseClicked(clickedItem: ActivityDiaryDayItem)

        fun onResumeClicked(clickedItem: ActivityDiaryDayItem)

        fun onSkipClicked(clickedItem: ActivityDiaryDayItem)

        /**
         * Reports the new set count for the row. The rep callback below works the same way for
         * reps.
         */
        fun onSetsChanged(clickedItem: ActivityDiaryDayItem, setCount: Int)

        fun onRepsChanged(clickedItem: ActivityDiaryDayItem, repCount: Int)
    }
}
