package velrato.android.common.presentation.widget.recyclerview.selectable

/**
 * A list row whose selected state can change while it is shown; the item animator asks it to
 * show the new state instead of rebinding it.
 */
interface SelectableViewHolder {
    fun updateSelection()
}
