/*
 * Delegate for class rows: inflates the class row layout without attaching it to the parent, wraps
 * it in ScheduleEventItemViewHolder with the shared listener, and later binds ScheduleEventItem
 * data into that holder.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.aldeno.pro.teamwave.R

class ScheduleEventItemDelegateAdapter(
    private val listener: ScheduleEventItemViewHolder.EventItemListener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_schedule_event_item, attachToRoot = false)
        return ScheduleEventItemViewHolder(view, listener)
    }

    /**
     * Both casts assume the adapter routes only EVENT holders and items here; any other pairing
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ScheduleEventItemViewHolder).bind(item as ScheduleEventItem)
    }
}
