package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable

class PlanHeaderItem : ListItem, Selectable {
    override var isSelected: Boolean = false
    /**
     * Must match the view type this row's delegate adapter is registered under.
     */
    override val viewType: Int
        get() = 3
    override val uniqueId: Long
        get() = throw NullPointerException()

    override fun select() {
        isSelected = true
    }

    override fun deselect() {
        isSelected = false
    }
}
