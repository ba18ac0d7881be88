/*
 * Lists challenge leaderboard rows by registering one delegate for the header and one for user
 * rows with the multi-view-type adapter base, which gets them through getDelegates.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

@Suppress("MagicNumber")
class ChallengeLeaderboardAdapter : MultiViewTypeAdapter() {

    /**
     * Key 0 holds the header delegate and key 1 holds the user-row delegate.
     */
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(0, ChallengeLeaderboardHeaderItemDelegateAdapter())
        put(1, ChallengeLeaderboardUserItemDelegateAdapter())
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> = delegateAdapters

    init {
        setHasStableIds(false)
    }
}
