package velrato.android.common.presentation.widget.recyclerviewdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between the items of a horizontal list (none after the last one). */
class HorizontalSpaceItemDecoration(private val horizontalSpace: Int) : RecyclerView.ItemDecoration() {

    /** When set, the first item also gets the space before it and the last one after it. */
    var includeEdges = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.right = horizontalSpace
        }
        if (includeEdges && position != RecyclerView.NO_POSITION) {
            if (position == 0) {
                outRect.left = horizontalSpace
            }
            if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.right = horizontalSpace
            }
        }
    }
}
