/*
 * Creates and binds the row for a diary day without entries and reports taps on it to the shared
 * DiaryAdapter.Listener. The holder keeps the listener and the bound DiaryEmptyItem, and binding
 * stores the item before it attaches the click handler that reads it.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEmptyItem
import velrato.android.aldeno.pro.teamwave.R

class DiaryDayEmptyDelegateAdapter(
    private val listener: DiaryAdapter.Listener,
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_diary_empty_day, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        // The click handler below reads this field only when tapped, so a recycled holder reports
        // the item it was last bound to, and each bind replaces the previous handler.
        viewHolder.item = item as DiaryEmptyItem?
        holder.itemView.setOnClickListener { viewHolder.listener.onItemClicked(viewHolder.item!!) }
    }

    class ViewHolder(
        itemView: View,
        val listener: DiaryAdapter.Listener,
    ) : RecyclerView.ViewHolder(itemView) {

        companion object {
            const val UNSET = 0
        }

        var item: DiaryEmptyItem? = null
    }
}
