/*
 * A titled sub-header entry whose uniqueId counts down from Long.MAX_VALUE by position; position 2
 * gives Long.MAX_VALUE minus 2.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import velrato.android.common.presentation.adapter.ListItem

class ChallengeSubHeaderItem(val position: Int, val title: String): ListItem {
    override fun getViewType(): Int {
        return ChallengeGridAdapter.ChallengeViewType.SUB_HEADER
    }

    override val uniqueId: Long get() {
        return Long.MAX_VALUE - position
    }

}
