package velrato.android.common.presentation.widget.recyclerviewdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space below each item of a vertical list; below the last one only when includeLast is set. */
open class VerticalSpaceItemDecoration(private val verticalSpace: Int, private val includeLast: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == (parent.adapter?.itemCount ?: 0) - 1
        if (!isLast || includeLast) {
            outRect.bottom = verticalSpace
        }
    }
}
