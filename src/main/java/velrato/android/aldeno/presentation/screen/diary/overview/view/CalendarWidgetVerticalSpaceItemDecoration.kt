/*
 * Adds the content_spacing dimension below each calendar row except the last, reading the pixel
 * size from resources at each offset query.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.aldeno.pro.teamwave.R

/**
 * Vertical gaps between the rows of a calendar day page: content_spacing below every row but the
 * last.
 */
class CalendarWidgetVerticalSpaceItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips views with no adapter position, such as one being removed; with 4 items, positions
        // 0 to 2 get the gap and position 3 gets none.
        if (position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.bottom = context.resources.getDimensionPixelSize(R.dimen.content_spacing)
        }
    }
}
