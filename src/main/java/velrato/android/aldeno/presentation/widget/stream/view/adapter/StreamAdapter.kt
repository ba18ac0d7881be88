/*
 * Builds the stream's list adapter by registering one delegate per view type, keyed by the same
 * values StreamItem and StreamItemMessage return from getViewType. MultiViewTypeAdapter reaches
 * the delegates only through getDelegates.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

open class StreamAdapter : MultiViewTypeAdapter() {

    private val delegates: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    /**
     * Final, so subclasses cannot swap in a different delegate map.
     */
    final override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    init {
        // The lambda reads itemCount each time it is called, so delegates see the current count at
        // bind time rather than the count at construction.
        val itemCountProvider = {itemCount}
        delegates.put(Int.MAX_VALUE, StreamItemDefaultDelegateAdapter(itemCountProvider))
        delegates.put(Int.MAX_VALUE - 1, StreamItemDetailDelegateAdapter(itemCountProvider))
        delegates.put(Int.MAX_VALUE - 2, StreamItemHighlightedTextDelegateAdapter(itemCountProvider))
        delegates.put(Int.MAX_VALUE - 3, StreamItemActivitiesDelegateAdapter(itemCountProvider))
        // Message items need no item count, so this delegate gets no provider.
        delegates.put(Int.MAX_VALUE - 4, StreamItemMessageDelegateAdapter())
        delegates.put(Int.MAX_VALUE - 5, StreamItemBlockedDelegateAdapter(itemCountProvider))
    }
}
