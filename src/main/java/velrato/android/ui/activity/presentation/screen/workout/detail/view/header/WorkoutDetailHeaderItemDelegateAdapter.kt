/*
 * Creates and binds the top header row of the workout detail list, as one delegate of a view-type
 * adapter.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.aldeno.pro.teamwave.R

class WorkoutDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_workout_detail_header_touch, false)
        // Each holder gets its own new DetailHeaderBuilder with the defaults, disabled and
        // visible, so the builder is non-null for every holder made here.
        return WorkoutDetailHeaderItemViewHolder(WorkoutDetailHeaderItemViewHolder.DetailHeaderBuilder(), view)
    }

    /**
     * Holders built by onCreateViewHolder here get a default builder, which the check below
     * requires.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if another holder or item type is routed to this
        // delegate; a holder made with the view-only constructor has a null builder, and the check
        // below then throws NullPointerException.
        val headerViewHolder = holder as WorkoutDetailHeaderItemViewHolder
        val headerItem = item as WorkoutDetailHeaderItem
        // Binding the header requires a builder
        headerViewHolder.builder!!
    }
}
