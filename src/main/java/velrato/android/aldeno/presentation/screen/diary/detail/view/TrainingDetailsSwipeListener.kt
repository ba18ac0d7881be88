/*
 * Swipe listener for the training details list. A swiped item is selected or checked in the
 * presenter, and action mode is switched to SELECT. Swipe starts are passed straight to the
 * presenter.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsListItemSwipeTouchHelperCallback
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem

internal class TrainingDetailsSwipeListener(
    private val activity: TrainingDetailsActivity,
) : TrainingDetailsListItemSwipeTouchHelperCallback.OnSwipeListener {
    
    override fun onItemSwiped(itemPosition: Int) {
        val presenter = activity.presenter
        // The swipe position indexes presenter.listItems directly, so it must match that list.
        // Items of any other type are not selected, but action mode still switches to SELECT.
        val item = presenter.listItems[itemPosition]
        if (item is ActivityDiaryDayItem) {
            presenter.selectItem(item)
        } else if (item is LinkedActivitiesDiaryDayListItem) {
            // Linked items are marked as checked instead of going through selectItem.
            presenter.onLinkedItemChecked(item, true)
        }
        presenter.setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
    }
    
    override fun onSwipeStarted(position: Int) {
        activity.presenter.onSwipeStarted(position)
    }
}
