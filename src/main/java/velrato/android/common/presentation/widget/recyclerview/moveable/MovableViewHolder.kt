package velrato.android.common.presentation.widget.recyclerview.moveable

/**
 * Viewholder that can be dragged in a recyclerview
 */
interface MovableViewHolder {

    /**
     * Called when a drag picks this holder up. onClearDrag is called when it is let go.
     */
    fun onSelected()
    fun onClearDrag()

}
