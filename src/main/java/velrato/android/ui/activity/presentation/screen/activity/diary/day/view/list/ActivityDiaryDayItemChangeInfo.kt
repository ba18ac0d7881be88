/*
 * Wraps one change action in RecyclerView item holder info, naming a selection change or an entry
 * into or exit from an action mode.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import androidx.recyclerview.widget.RecyclerView

class ActivityDiaryDayItemChangeInfo(val action: ChangeAction) : RecyclerView.ItemAnimator.ItemHolderInfo() {

    enum class ChangeAction {
        SELECTION_CHANGED,
        ENTER_ACTION_MODE_REORDER,
        ENTER_ACTION_MODE_SELECT,
        EXIT_ACTION_MODE
    }
}
