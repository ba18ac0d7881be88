/*
 * A list item for the button row that records the list's current action mode and reports the
 * buttons view type.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.button

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayItemViewType

/**
 * The button row at the end of the training details list. It follows the list's action mode so
 * the buttons can be hidden while rows are selected or reordered.
 */
class TrainingDetailsButtonListItem : ListItem {

    /**
     * Starts in DEFAULT, so a new row shows its buttons until the mode is changed.
     */
    var actionMode: ActivityDiaryDayItem.ActionMode = ActivityDiaryDayItem.ActionMode.DEFAULT

    /**
     * Every instance has the same uniqueId, Long.MIN_VALUE.
     */
    override val uniqueId: Long = Long.MIN_VALUE

    override fun getViewType(): Int = ActivityDiaryDayItemViewType.BUTTONS
}
