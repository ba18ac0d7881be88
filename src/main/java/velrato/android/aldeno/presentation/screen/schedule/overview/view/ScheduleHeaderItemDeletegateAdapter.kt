/*
 * Inflates the schedule header row into a ScheduleHeaderItemViewHolder and, on bind, writes the
 * header item's title into its day_title view. A RecyclerView adapter hands this delegate holders
 * and ListItems by view type.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.view_holder_schedule_header_item.view.*

class ScheduleHeaderItemDeletegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_schedule_header_item, attachToRoot = false)
        return ScheduleHeaderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts throw if the adapter passes another holder or item type, so this delegate
        // must be registered only for header items.
        holder as ScheduleHeaderItemViewHolder
        item as ScheduleHeaderItem
        holder.itemView.day_title.text = item.title
    }
}
