/*
 * A header row of view type 3 with a mutable selected flag, which select and deselect change and
 * the header holder reads.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable

class PlanHeaderItem : ListItem, Selectable {
    private var selected: Boolean = false

    override fun isSelected(): Boolean = selected
    override fun getViewType(): Int = 3
    /**
     * Any read of uniqueId throws, so callers must not key this item by id.
     */
    override val uniqueId: Long
        get() = throw NullPointerException()

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }
}
