/*
 * Selects and deselects the items of a list, acting only on those that implement Selectable. It
 * keeps no selection state of its own, since the items hold it.
 */
package velrato.android.common.presentation.selection

/** Keeps the selection among the selectables of a list; items that are not Selectable are skipped. */
class Selector<T> {

    /**
     * The list that selectAll, deselectAll and getSelectedItems work on.
     */
    var selectables: List<T> = emptyList()

    fun select(item: T) {
        (item as? Selectable)?.takeIf { it.isSelectable() }?.select()
    }

    fun deselect(item: T) {
        (item as? Selectable)?.deselect()
    }

    fun selectAll() {
        selectables.forEach { select(it) }
    }

    fun deselectAll() {
        selectables.forEach { deselect(it) }
    }

    /**
     * This is recomputed on each call, keeps the list's order, and skips items that are not
     * Selectable.
     */
    fun getSelectedItems(): List<T> = selectables.filter { (it as? Selectable)?.isSelected() == true }

    /**
     * Example: two selected items give true, and one gives false.
     */
    fun hasMultipleSelected(): Boolean = getSelectedItems().size > 1
}
