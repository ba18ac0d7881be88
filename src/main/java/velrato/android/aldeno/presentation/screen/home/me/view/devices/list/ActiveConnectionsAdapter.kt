/*
 * Lists connection items using the shared connection row holder and reports a tapped row to the
 * listener.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.devices.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder
import velrato.android.aldeno.pro.teamwave.R

/**
 * The connected devices and apps in the "Me" tab, each row opening its connection.
 */
class ActiveConnectionsAdapter(private val listener: Listener) : RecyclerView.Adapter<ActiveConnectionsAdapter.ViewHolder>() {

    /**
     * A plain property with no notify call: after assigning a new list, the caller must notify the
     * adapter for the rows to update.
     */
    var items: List<ConnectionListItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflateView(R.layout.view_holder_active_connection_item, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        // The click reads holder.item when it happens, instead of capturing items[position], so it
        // reports the item the holder was last bound to.
        holder.itemView.setOnDebouncedClickListener { listener.onItemClicked(holder.item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : ConnectionListItemViewHolder(view)

    interface Listener {
        fun onItemClicked(connection: ConnectionListItem)
    }
}
