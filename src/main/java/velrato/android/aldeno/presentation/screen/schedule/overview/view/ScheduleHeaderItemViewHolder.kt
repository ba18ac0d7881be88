/*
 * Holds a header row's view and adds no fields or behaviour of its own.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ScheduleHeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
