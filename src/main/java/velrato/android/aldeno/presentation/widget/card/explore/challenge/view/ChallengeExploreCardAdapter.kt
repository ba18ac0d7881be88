/*
 * Adapter for the card's horizontal list. It renders challenge items through a single delegate
 * registered under CHALLENGE_ITEM and hands each click to the callback given by the card.
 */
package velrato.android.aldeno.presentation.widget.card.explore.challenge.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeItemDelegateAdapter

class ChallengeExploreCardAdapter constructor(
    onItemClicked: (Challenge) -> Unit
) : MultiViewTypeAdapter() {

    private val delegates: SparseArray<ViewTypeDelegateAdapter> = SparseArray()

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegates

    init {
        // Stable ids let RecyclerView keep item views matched to their items across the card's
        // full notifyDataSetChanged refreshes.
        setHasStableIds(true)
        delegates.put(CHALLENGE_ITEM, ChallengeItemDelegateAdapter(0.425f, onItemClicked))
    }

    companion object {
        const val CHALLENGE_ITEM = 2
    }
}
