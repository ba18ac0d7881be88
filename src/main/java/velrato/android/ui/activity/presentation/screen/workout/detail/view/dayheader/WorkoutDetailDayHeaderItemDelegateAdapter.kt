/*
 * Creates and binds the day header rows of the workout detail list, writing a caption built from
 * the item's day index and optional label into the row's text view.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.aldeno.pro.teamwave.R

class WorkoutDetailDayHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_detail_day_header, false)
        return WorkoutDetailDayHeaderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as WorkoutDetailDayHeaderItemViewHolder
        val headerItem = item as WorkoutDetailDayHeaderItem
        // The caption comes from the workoutdetails_day string formatted with dayIndex. It stands
        // alone when dayLabel is null or empty; otherwise the label follows a bar, e.g. the label
        // Legs gives the day caption followed by " | Legs".
        val day = viewHolder.itemView.context.getString(R.string.workoutdetails_day, headerItem.dayIndex)
        val text = if (headerItem.dayLabel.isNullOrEmpty()) {
            day
        } else {
            "$day | ${headerItem.dayLabel}"
        }
        // The view is looked up on every bind; if the layout has no view with id day, the lookup
        // returns null and setting text throws.
        viewHolder.itemView.findViewById<BrandAwareTextView>(R.id.day).text = text
    }
}
