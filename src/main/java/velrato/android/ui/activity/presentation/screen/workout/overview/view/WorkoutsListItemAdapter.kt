package velrato.android.ui.activity.presentation.screen.workout.overview.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.pro.teamwave.R

/**
 * Every override throws, so any RecyclerView attached to this adapter fails on its first count,
 * create or bind call.
 */
class WorkoutsListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The adapter has no items, so binding and counting are not supported
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast runs before the throw, so a holder of another type fails with
        // ClassCastException instead.
        holder as WorkoutItemViewHolder
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        parent.inflateView(R.layout.view_holder_workout_item_layout, false)
        // No listener is available to create the view holder with
        throw NullPointerException("listener")
    }

    override fun getItemCount(): Int = throw NullPointerException()

    override fun getItemId(position: Int): Long = throw NullPointerException()
}
