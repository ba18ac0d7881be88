package velrato.android.common.presentation.widget.recyclerview.moveable

import androidx.recyclerview.widget.RecyclerView

/**
 * Asked by a row to start dragging it, e.g. when its drag handle is touched.
 */
interface OnStartDragAndDropListener {
    fun startItemDrag(holder: RecyclerView.ViewHolder?)
}
