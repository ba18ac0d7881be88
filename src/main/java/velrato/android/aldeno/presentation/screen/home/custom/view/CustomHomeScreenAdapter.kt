/*
 * Builds a multi-view-type adapter whose header, tile and banner delegates are registered once at
 * construction and handed to the base class through getDelegates.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import android.util.SparseArray

import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

class CustomHomeScreenAdapter(listener: CustomHomeScreenItemTileDelegateAdapter.Listener) : MultiViewTypeAdapter() {
    private val delegates: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    init {
        setHasStableIds(false)

        // View type keys count down from Int.MAX_VALUE: header, tiles, banner
        delegates.put(Int.MAX_VALUE, CustomHomeScreenItemHeaderDelegateAdapter())
        // The listener reaches only the tile delegate; the header and banner delegates are built
        // without arguments.
        delegates.put(2147483646, CustomHomeScreenItemTileDelegateAdapter(listener))
        delegates.put(2147483645, CustomHomeScreenItemBannerDelegateAdapter())
    }
}
