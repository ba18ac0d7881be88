package velrato.android.aldeno.presentation.screen.challenge.overview.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.model.challenge.Challenge

/**
 * Wrapper item model for a challenge in the challenge overview list.
 */
data class ChallengeItem(
    val challenge: Challenge,
    val showJoinedState: Boolean
) : ListItem {
    /**
     * Every challenge row reports view type 2, so the adapter renders all of them with the same
     * layout.
     */
    override fun getViewType(): Int {
        return 2
    }

    override val uniqueId: Long get() {
        // The remote id doubles as the list id, so two items for the same challenge share one id.
        return challenge.remoteId
    }
}
