/*
 * Spaces the items of a three-column grid so that every gap is the same width. The first row gets
 * top spacing, every item gets bottom spacing, and each column gets its own left and right insets.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class FilterEquipmentItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    private val spanCount = 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val lane = itemPosition % spanCount

        if (itemPosition < spanCount) {
            outRect.top = spacing
        }

        outRect.bottom = spacing

        // With spacing 30: column 0 gets left 30 and right 10, the middle column gets 20 and 20,
        // and the last column gets 10 and 30. Each gap between columns is therefore 10+20 = 30,
        // the same as the outer edges.
        when (lane) {
            0 -> {
                outRect.left = spacing
                outRect.right = (1f / spanCount * spacing).roundToInt()
            }
            spanCount - 1 -> {
                outRect.left = (1f / spanCount * spacing).roundToInt()
                outRect.right = spacing
            }
            else -> {
                outRect.left = (2f / spanCount * spacing).roundToInt()
                outRect.right = (2f / spanCount * spacing).roundToInt()
            }
        }
    }
}
