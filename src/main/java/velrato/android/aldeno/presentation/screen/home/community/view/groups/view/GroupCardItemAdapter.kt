/*
 * Grid adapter for the group card. Through MultiViewTypeAdapter's delegate lookup, it maps view
 * type 0 to group cells and view type 1 to the "more" cell.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class GroupCardItemAdapter : MultiViewTypeAdapter() {

    private val delegates = SparseArray<ViewTypeDelegateAdapter>()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    init {
        delegates.put(0, GroupCardGroupItemDelegateAdapter())
        delegates.put(1, GroupCardMoreItemDelegateAdapter())
        // With stable ids on, RecyclerView relies on getItemId to match items across data changes.
        setHasStableIds(true)
    }

    companion object
}
