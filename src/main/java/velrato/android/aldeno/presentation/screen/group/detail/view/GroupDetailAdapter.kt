/*
 * Builds a list adapter from the stream adapter's view-type delegates and adds the group header
 * delegate under view type 0.
 */
package velrato.android.aldeno.presentation.screen.group.detail.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamAdapter

class GroupDetailAdapter : MultiViewTypeAdapter() {
    private val streamAdapter = StreamAdapter()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return streamAdapter.getDelegates().apply {
            // SparseArray.put replaces any stream delegate already registered for type 0.
            put(0, GroupDetailHeaderItemDelegateAdapter())
        }
    }
}
