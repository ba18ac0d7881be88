package velrato.android.ui.activity.presentation.screen.workout.overview.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The row of one workout in the workouts list.
 */
class WorkoutItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
