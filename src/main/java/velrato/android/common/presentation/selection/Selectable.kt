/*
 * Lets a list item report and change its own selection, so Selector can drive any item type.
 */
package velrato.android.common.presentation.selection

/** A list item that can be selected, e.g. in an action mode. */
interface Selectable {
    fun isSelected(): Boolean
    fun select()
    fun deselect()
    /**
     * Defaults to true; override this to keep an item from being selected, and Selector.select
     * then skips it.
     */
    fun isSelectable(): Boolean = true
}
