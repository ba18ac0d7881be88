/*
 * Creates and binds the section header rows that the model inserts before each non-empty group,
 * showing a title looked up from a string resource id.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_connections_header_item.view.*
import javax.inject.Inject

class ConnectionHeaderItemDelegateAdapter @Inject constructor() : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_connections_header_item, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val headerViewHolder = holder as ViewHolder
        // The cast assumes only ConnectionListHeaderItem rows reach this adapter; any other item
        // throws ClassCastException.
        headerViewHolder.item = item as ConnectionListHeaderItem
        // headerTitle is a resource id such as R.string.devices, so it is resolved through the
        // row's resources.
        holder.itemView.title.text = holder.itemView.resources.getString(headerViewHolder.item.headerTitle)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var item: ConnectionListHeaderItem
    }
}
