/*
 * Adds spacing around group cards only and leaves every other row with no offsets. A card's column
 * is taken from its distance to the start of its section, using the joined and other positions
 * stored on the adapter. That distance decides which side gets the full keyline margin.
 */
package velrato.android.aldeno.presentation.screen.group.overview.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.aldeno.pro.teamwave.R

class GroupOverviewItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // This decoration only works on a RecyclerView whose adapter is a GroupOverviewAdapter.
        val adapter = parent.adapter as GroupOverviewAdapter

        when (adapter.getItemViewType(position)) {
            GroupOverviewAdapter.VIEW_TYPE_GROUP_OVERVIEW -> {
                val endMargin = view.resources.getDimensionPixelSize(R.dimen.keyline1)

                // Column is determined relative to the start of the item's section
                val newPosition = when (val item = adapter.getItem(position)) {
                    is GroupOverviewItem -> {
                        // For example, a card at position 7 in the other section, with
                        // otherGroupsPosition 4, gets offset 3.
                        position - (if (item.joined) {
                            adapter.joinedGroupsPosition
                        } else {
                            adapter.otherGroupsPosition
                        })
                    }
                    else -> {
                        position
                    }
                }

                // Even offsets get the full margin on the left and half on the right, and odd
                // offsets get the reverse. Two neighbouring cards therefore leave half plus half,
                // one full margin, between them. With a 16 px keyline that is 8 + 8, and an odd
                // keyline such as 15 rounds down to 7 each.
                val firstColumn = newPosition % 2 == 0
                val halfMargin = endMargin / 2
                if (firstColumn) {
                    outRect.left = endMargin
                    outRect.right = halfMargin
                } else {
                    outRect.left = halfMargin
                    outRect.right = endMargin
                }

                // Each card also gets a full margin below it, while the top offset stays zero.
                outRect.bottom = endMargin
            }
        }
    }
}
