/*
 * Supplies MultiViewTypeAdapter with the search list's three row kinds. It maps view-type keys 0,
 * 1 and 2 to delegates, and each delegate gets one of the three constructor listeners.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class ExploreSearchResultAdapter(
    headerListener: ExploreSearchHeaderItemViewHolder.Listener,
    resultItemListener: ExploreSearchResultItemViewHolder.Listener,
    clearRecentListener: ExploreSearchClearRecentItemViewHolder.Listener
) : MultiViewTypeAdapter() {

    /**
     * getDelegates returns this table. The keys put here in init are the only view types this
     * adapter has a delegate for.
     */
    var delegateAdapters: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    init {
        // With stable IDs off, RecyclerView does not use item IDs to match rows across data
        // changes.
        setHasStableIds(false)
        // View types: 0 = header, 1 = result item, 2 = clear recent
        delegateAdapters.put(
            0,
            ExploreSearchHeaderItemDelegateAdapter(headerListener)
        )
        delegateAdapters.put(
            1,
            ExploreSearchResultItemDelegateAdapter(resultItemListener)
        )
        delegateAdapters.put(
            2,
            ExploreSearchClearRecentItemDelegateAdapter(clearRecentListener)
        )
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegateAdapters
    }
}
