/*
 * Binds a search section header. The item is stored on the holder and the title is always set. The
 * subtitle and the top action text are shown or hidden from the item's data. Tapping the action
 * reports the header's type to the listener the holder got at creation.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_explore_search_header_item.view.*

class ExploreSearchHeaderItemDelegateAdapter(
    val listener: ExploreSearchHeaderItemViewHolder.Listener
) :
    ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_explore_search_header_item)
        return ExploreSearchHeaderItemViewHolder(view, listener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val headerViewHolder = holder as ExploreSearchHeaderItemViewHolder
        // The click lambda below reads holder.item when the tap happens, so a rebound holder
        // reports its new header type. The cast fails if a non-header item reaches this delegate.
        headerViewHolder.item = item as ExploreSearchListHeaderItem
        if (headerViewHolder.item.isHighlighted) {
            // Only highlighted headers get a handler. A later non-highlighted bind leaves that
            // handler in place but hides the view, and a GONE view receives no taps.
            headerViewHolder.itemView.top_action_text.setOnClickListener {
                headerViewHolder.listener.onHeaderClick(headerViewHolder.item.type)
            }
            holder.itemView.top_action_text.setVisible()
        } else {
            holder.itemView.top_action_text.setGone()
        }
        holder.itemView.title.text = headerViewHolder.item.title
        // A null subtitle and an empty subtitle both hide the view, so recycled rows never show
        // stale or blank subtitle text.
        if (!headerViewHolder.item.subtitle.isNullOrEmpty()) {
            holder.itemView.subtitle.text = headerViewHolder.item.subtitle
            holder.itemView.subtitle.setVisible()
        } else {
            holder.itemView.subtitle.setGone()
        }
    }
}
