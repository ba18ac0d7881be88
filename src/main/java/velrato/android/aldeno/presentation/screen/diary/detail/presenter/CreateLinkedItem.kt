/*
 * Builds a single linked diary-day list item from a mixed list, and serves as a plain function
 * value.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem

internal object CreateLinkedItem : (List<Any>) -> LinkedActivitiesDiaryDayListItem {
    override fun invoke(it: List<Any>): LinkedActivitiesDiaryDayListItem {
        // Only ActivityDiaryDayItem entries are kept, in input order, so an input without any
        // gives an empty linked item.
        val childItems = it.filterIsInstanceTo(ArrayList<ActivityDiaryDayItem>())
        return LinkedActivitiesDiaryDayListItem(childItems)
    }
}
