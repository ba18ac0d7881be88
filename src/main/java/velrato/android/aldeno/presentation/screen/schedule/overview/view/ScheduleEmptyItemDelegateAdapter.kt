/*
 * Delegate for the EMPTY view type. It inflates a plain holder and, when binding, puts the empty
 * item's text into the layout's empty_text view.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEmptyItem
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.view_holder_schedule_empty_item.view.*

class ScheduleEmptyItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val view = parent.inflateView(R.layout.view_holder_schedule_empty_item, attachToRoot = false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Throws ClassCastException for any other item type. After the cast, item is smart-cast to
        // ScheduleEmptyItem.
        item as ScheduleEmptyItem
        // empty_text is found through the Kotlin synthetic view accessors on the holder's
        // itemView.
        holder.itemView.empty_text.text = item.text
    }

    // Holds no view references of its own; binding looks the text view up on itemView each time.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
