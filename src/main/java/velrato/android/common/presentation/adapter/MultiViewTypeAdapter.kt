/*
 * Drives a RecyclerView from a list of ListItem, routing creation and binding to delegate adapters
 * looked up by each item's view type. Item ids come from each item's uniqueId. Recycled holders
 * that implement LifecycleBoundViewHolder get their onRecycle hook.
 */
package velrato.android.common.presentation.adapter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

@StabilityInferred(parameters = 0)
abstract class MultiViewTypeAdapter : RecyclerView.Adapter<ViewHolder>() {
    @JvmField
    var items: List<ListItem> = ArrayList()
    abstract fun getDelegates(): SparseArray<ViewTypeDelegateAdapter>

    init {
        // Stable ids require each uniqueId to stay unique and fixed for the same item across
        // setItems calls.
        setHasStableIds(true)
    }

    fun getItem(position: Int): ListItem {
        return items[position]
    }

    final override fun getItemCount(): Int {
        return items.size
    }

    final override fun getItemId(position: Int): Long {
        return getItem(position).uniqueId
    }

    final override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If no delegate is registered for the type, nothing is bound.
        getDelegates()[getItemViewType(position)]?.onBindViewHolder(holder, getItem(position))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A missing delegate yields null, and the cast then throws.
        return getDelegates()[viewType]?.onCreateViewHolder(parent) as ViewHolder
    }

    open fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    final override fun onViewRecycled(holder: ViewHolder) {
        if (holder is LifecycleBoundViewHolder) {
            (holder as LifecycleBoundViewHolder).onRecycle()
        }
        super.onViewRecycled(holder)
    }
}
