/*
 * Sets insets only for challenge cells; sub-header cells get none. Each cell takes the full
 * keyline on one side and half on the other, which makes two columns with even gutters. Which side
 * gets which depends on position parity, flipped by whether the list opens with a non-item row and
 * by the parity of joinedChallengeCount, and flipped again for joined cells. The bottom inset is
 * always one keyline, and the first two positions also get a top inset when the list opens with an
 * item.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.aldeno.pro.teamwave.R

class ChallengeOverviewItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = (parent.adapter as ChallengeGridAdapter)
        val currentItemViewType = adapter.getItemViewType(itemPosition)
        val isItemCell = currentItemViewType == ChallengeGridAdapter.ChallengeViewType.ITEM
        // True for any item cell when position 0 is not an item, such as a sub-header. It does not
        // depend on this cell's own position.
        val firstOrLoadingCell = isItemCell
            .and(
                adapter.getItemViewType(0) != ChallengeGridAdapter.ChallengeViewType.ITEM
            )

        if (isItemCell) {
            val currentItem = (adapter.getItem(itemPosition) as ChallengeItem)
            val keyline = view.resources.getDimensionPixelSize(R.dimen.keyline1)
            // With a header first and 3 joined challenges, this is false and rule1 holds at odd
            // positions. An unjoined cell at position 1 with a 16 px keyline then gets left 16 and
            // right 8.
            val isItemAnimating = firstOrLoadingCell.not() || adapter.joinedChallengeCount % 2 == 0

            // 4 Modes: Two rules where either both or only one is needed.
            // Rule 1 takes care of the two column pattern as in (challenge, challenge, challenge, ...]
            // Rule 2 takes care of Joined items from wide to small [ | challenge | challenge ] [ joinedChallenge ]
            val rule1 = if (isItemAnimating) itemPosition % 2 == 0 else itemPosition % 2 == 1
            val rule2 = if (currentItem.challenge.joined && isItemAnimating) !rule1 else rule1

            if (rule2) {
                outRect.left = keyline
                outRect.right = keyline / 2

            } else {
                outRect.left = keyline / 2
                outRect.right = keyline
            }

            outRect.bottom = keyline
            // This applies only when position 0 is itself an item.
            if (itemPosition < 2 && firstOrLoadingCell.not()) {
                outRect.top = keyline
            }

        }
    }

}
