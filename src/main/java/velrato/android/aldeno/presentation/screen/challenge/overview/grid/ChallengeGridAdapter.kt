/*
 * Feeds the base multi-type adapter two delegates keyed by view type, one for sub-headers and one
 * for challenge cells, through getDelegates. Each setItems call also recounts the joined
 * challenges, and ChallengeOverviewItemDecoration reads that count to choose column alignment.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import android.util.SparseArray

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeItem

class ChallengeGridAdapter(onItemClick: (Challenge) -> Unit) : MultiViewTypeAdapter() {
    var delegateAdapters = SparseArray<ViewTypeDelegateAdapter>()
    /**
     * Holds 0 until the first setItems call, which replaces it.
     */
    var joinedChallengeCount = DEFAULT_NUMBER_VALUE

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    init {
        delegateAdapters.put(ChallengeViewType.SUB_HEADER, ChallengeSubHeaderItemDelegateAdapter())
        delegateAdapters.put(ChallengeViewType.ITEM, ChallengeItemDelegateAdapter(onItemClick = onItemClick))

        setHasStableIds(true)
    }

    override fun setItems(newItems: List<ListItem>) {
        super.setItems(newItems)

        // Entries that are not a ChallengeItem, such as sub-headers, fail the as? cast and count
        // as not joined. For example [header, joined, open, joined] gives 2.
        joinedChallengeCount = newItems.filter {
            val item = (it as? ChallengeItem)
            item?.challenge?.joined == true
        }.size
    }

    object ChallengeViewType {
        const val SUB_HEADER = 1
        const val ITEM = 2
    }

    companion object {
        const val DEFAULT_NUMBER_VALUE = 0
    }

}
