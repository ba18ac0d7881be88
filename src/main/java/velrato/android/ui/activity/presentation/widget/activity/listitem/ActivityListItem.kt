/*
 * Holds the display values of one activity row together with a selection flag. select and deselect
 * change that flag only while isSelectable returns true, which it does for every instance of this
 * class. A subclass that overrides isSelectable to return false turns both into no-ops.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.presentation.selection.Selectable
import velrato.android.aldeno.pro.teamwave.R

/**
 * A selectable list item for an [Activity].
 */
open class ActivityListItem(
    val itemId: Long,
    val name: String?,
    val subtitle: String?,
    open val description: String?,
    val footer: String?,
    val expandable: Boolean,
    val sortOrder: Int?,
    val activity: Activity?,
    open var enabled: Boolean
) : Selectable {
    /**
     * Every item shows the same default drawable, whatever its activity.
     */
    val iconResId: Int = R.drawable.ic_activity_default

    /**
     * Starts unselected, and isSelected reports it directly.
     */
    private var selected: Boolean = false

    /** Cleared when the list has to keep the current order of its items. */
    var toBeSortedInitially: Boolean = true
    override fun select() {
        if (isSelectable()) {
            selected = true
        }
    }

    override fun deselect() {
        if (isSelectable()) {
            selected = false
        }
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun isSelectable(): Boolean = true
}
