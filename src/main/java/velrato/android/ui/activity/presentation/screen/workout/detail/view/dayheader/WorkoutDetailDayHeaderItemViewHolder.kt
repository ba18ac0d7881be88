package velrato.android.ui.activity.presentation.screen.workout.detail.view.dayheader

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The row of a workout day header; its text is set by the delegate adapter.
 */
class WorkoutDetailDayHeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
