/*
 * Holds the integer view types that the adapter uses as keys to pick a delegate adapter.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

class ActivityDiaryDayItemViewType {

    companion object {
        const val ACTIVITY = 1
        const val LINKED_ACTIVITIES = 2
        const val BUTTONS = 5
    }
}
