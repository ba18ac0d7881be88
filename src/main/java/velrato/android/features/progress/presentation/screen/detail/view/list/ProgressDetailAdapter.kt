/*
 * Registers one delegate per view type, graph and list row, in a SparseArray that the base
 * MultiViewTypeAdapter reads through getDelegates, so each item's getViewType value picks the
 * delegate that creates and binds its holder.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ProgressDetailAdapter(
    graphListener: ProgressDetailGraphItemDelegateAdapter.Listener,
    listListener: ProgressDetailListItemDelegateAdapter.Listener
) : MultiViewTypeAdapter() {

    private val delegates = SparseArray<ViewTypeDelegateAdapter>()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    class ViewType {
        companion object {
            const val GRAPH_ITEM = 0
            const val LIST_ITEM = 1
        }
    }

    init {
        delegates.put(ViewType.GRAPH_ITEM, ProgressDetailGraphItemDelegateAdapter(graphListener))
        delegates.put(ViewType.LIST_ITEM, ProgressDetailListItemDelegateAdapter(listListener))

        // Stable IDs let RecyclerView match rows by item ID across updates, and this has to be set
        // in init because RecyclerView rejects the change once an observer is registered.
        setHasStableIds(true)
    }
}
