/*
 * Shows the metric selector list by handing each item to a delegate chosen by the item's view
 * type. Headers go to decoration delegates; metric rows go to the item delegate, which reports add
 * and remove taps through Listener. The drag helper reads and reorders items directly, so the list
 * object itself has to stay the same one.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsAdapterViewType
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem

/**
 * The metric selector list: headers and metric rows. The screen edits items in place (add, remove,
 * drag), so the list is mutable and shared with it.
 */
class BodyMetricsAdapter(listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        /** selected is the state the row asks for. */
        fun onAddPressed(listItem: BodyMetricsListItem, selected: Boolean)
    }

    val items: MutableList<ListItem> = ArrayList()

    val delegates = SparseArray<ViewTypeDelegateAdapter>()

    /**
     * Every view type an item can report must be registered here, because creating and binding
     * look the delegate up by type with no fallback.
     */
    init {
        delegates.put(BodyMetricsAdapterViewType.DECORATION, BodyMetricsDecorationDelegateAdapter())
        delegates.put(BodyMetricsAdapterViewType.BODY_METRICS, BodyMetricsItemDelegateAdapter(listener))
        delegates.put(BodyMetricsAdapterViewType.NOT_SELECTED_DECORATION, BodyMetricsDecorationDelegateAdapter())
    }

    /**
     * Refills the same list object rather than assigning a new one, so the drag helper keeps
     * working on the list the adapter shows; every row is then rebound.
     */
    fun replaceItems(newItems: List<ListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[getItemViewType(position)].onBindViewHolder(holder, items[position])
    }
}
