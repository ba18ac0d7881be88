/*
 * Backs the group grid with a flat list of ListItem. Creating and binding rows is handed to a
 * delegate chosen by each item's own view type, and the delegates are kept in a SparseArray. The
 * adapter also holds the start indexes of the joined and other sections. The activity sets these
 * and the item decoration reads them.
 */
package velrato.android.aldeno.presentation.screen.group.overview.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.adapter.subheader.SubHeaderItemDelegateAdapter

class GroupOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_SUB_HEADER = 1
        const val VIEW_TYPE_GROUP_OVERVIEW = 2
    }

    /**
     * Replaced as a whole by the activity on every showItems call.
     */
    var items: ArrayList<ListItem> = ArrayList()

    var joinedGroupsPosition = 0
    var otherGroupsPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): ListItem {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Stable ids are switched on in init, so uniqueId must be distinct across the list for
        // rows to be tracked correctly.
        return getItem(position).uniqueId
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Each item's view type must match a key registered in delegateAdapters.
        return item.getViewType()
    }

    val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()

    init {
        delegateAdapters.put(VIEW_TYPE_SUB_HEADER, SubHeaderItemDelegateAdapter())
        delegateAdapters.put(VIEW_TYPE_GROUP_OVERVIEW, GroupOverviewItemDelegateAdapter())
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters.get(getItemViewType(position))?.bindViewHolder(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type an item reports needs a delegate registered in init, because a null from
        // the lookup cannot be cast to a ViewHolder.
        return delegateAdapters.get(viewType)?.createViewHolder(parent) as RecyclerView.ViewHolder
    }

}
