package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.recyclerview.widget.RecyclerView

/**
 * Implemented by view holders that react to entering and leaving action mode.
 */
interface ActivityActionModeViewHolder {
    fun onEnterActionMode()
    fun onExitActionMode()

    /**
     * Lets a holder start a drag itself, so a reorder can begin from a handle inside the row.
     */
    interface OnDragListener {
        fun onDragStarted(viewHolder: RecyclerView.ViewHolder?)
    }
}
