/*
 * Adds vertical gaps between diary list rows based on each row's view type, which it looks up
 * through the DiaryAdapter. Day headers get the content spacing above them. Month dividers get it
 * above and below, ordinary entries get it below, and the calendar end gets none. An entry
 * directly under a day header can take the full top gap instead of the 2-pixel one. With
 * includeFirstItem false, shouldAddSpacing denies the top gap at positions 0 and 1.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.aldeno.pro.teamwave.R

class DiaryVerticalSpaceItemDecoration @JvmOverloads constructor(
    private val context: Context,
    private val adapter: DiaryAdapter,
    private val includeFirstItem: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        val itemActionSpacing = context.resources.getDimension(R.dimen.content_spacing).toInt()

        val itemPosition = parent.getChildAdapterPosition(view)
        when (adapter.getItemViewType(itemPosition)) {
            // Day header
            3 -> {
                if (shouldAddSpacing(itemPosition)) {
                    outRect.top = itemActionSpacing
                }
            }
            // Month divider
            2 -> {
                if (shouldAddSpacing(itemPosition)) {
                    outRect.top = itemActionSpacing
                }
                outRect.bottom = itemActionSpacing
            }
            // End of the calendar
            12 -> {
                // Do not add any spacing for this item
            }
            else -> {
                // The position test runs first, so getItem is never called with -1 for the first
                // row or for NO_POSITION.
                if (itemPosition <= 0 || adapter.getItem(itemPosition - 1).getViewType() != 3) {
                    outRect.top = 2
                } else if (shouldAddSpacing(itemPosition)) {
                    outRect.top = itemActionSpacing
                } else {
                    outRect.top = 2
                }
                outRect.bottom = itemActionSpacing
            }
        }
    }

    /**
     * Example: with includeFirstItem false, position 1 gives false and position 2 gives true; with
     * it true, every position gives true.
     */
    private fun shouldAddSpacing(itemPosition: Int) = includeFirstItem || !includeFirstItem && itemPosition > 1
}
