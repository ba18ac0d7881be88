/*
 * Builds and fills one day-header row for a RecyclerView list. onCreateViewHolder inflates the row
 * layout for each new holder. onBindViewHolder then writes two text fields from a
 * WorkoutDetailDayHeaderItem: a numbered day title with an optional label, and a one-line info
 * summary.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view.activity

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_workout_detail_activity.view.*

class WorkoutDetailDayHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_detail_activity, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate is given a holder or item of
        // another type, so the owning adapter must route only this view type here.
        holder as ViewHolder
        item as WorkoutDetailDayHeaderItem

        // Day header
        val dayNumberString = holder.itemView.resources.getString(
            R.string.workoutdetails_day,
            item.dayIndex
        )
        val dayName = item.dayLabel
        // A null or empty label leaves only the numbered title. For example, index 2 with label
        // "Legs" gives the formatted day string followed by ": Legs".
        val dayHeader = if (dayName != null && dayName.isNotEmpty()) {
            dayNumberString + ": " + dayName
        } else {
            dayNumberString
        }
        // Day data
        val dayDurationString = holder.itemView.resources.getString(
            R.string.duration_minute_short,
            item.duration.getRoundedMinutes()
        )
        val dayCaloriesString = holder.itemView.resources.getString(
            R.string.amount_kcal,
            item.sortOrder
        )
        // The two formatted resource strings are joined with " | " into a single info line.
        val dayData = dayDurationString + " | " + dayCaloriesString
        holder.itemView.day_name.text = dayHeader
        holder.itemView.day_info.text = dayData
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
