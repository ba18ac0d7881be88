/*
 * Builds the detail screen's list adapter by reusing the stream adapter's view-type delegates and
 * adding one delegate for comment items, which reports like and unlike taps to the given Listener.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamAdapter

class StreamItemDetailAdapter(private val listener: StreamItemDetailAdapter.Listener) : MultiViewTypeAdapter() {
    private val streamAdapter = StreamAdapter()

    interface Listener {
        fun onLikeClicked(item: StreamItemDetailCommentItem)
        fun onUnlikeClicked(item: StreamItemDetailCommentItem)
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        // Comment items use view type 0 next to the stream's own delegates
        return streamAdapter.getDelegates().apply {
            // SparseArray.put replaces any stream delegate already registered under key 0.
            put(0, StreamItemDetailCommentItemDelegateAdapter(listener))
        }
    }
}
