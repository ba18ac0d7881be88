/*
 * Builds and binds the row that clears recent searches. createViewHolder inflates the layout and
 * hands this adapter's listener to the new holder. bindViewHolder then wires the row's
 * clear_recent_text view to that listener. The bound item's data is never read.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_explore_search_clear_recent_item.view.*

class ExploreSearchClearRecentItemDelegateAdapter(
    var listener: ExploreSearchClearRecentItemViewHolder.Listener
) :
    ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_explore_search_clear_recent_item)
        return ExploreSearchClearRecentItemViewHolder(view, listener)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast throws ClassCastException if any other holder type is routed to this delegate.
        val clearRecentItemViewHolder = holder as ExploreSearchClearRecentItemViewHolder
        // The click goes through the listener the holder got at creation, not the adapter's
        // current listener field.
        clearRecentItemViewHolder.itemView.clear_recent_text.setOnDebouncedClickListener {
            clearRecentItemViewHolder.listener.onClearRecentClick()
        }
    }
}
