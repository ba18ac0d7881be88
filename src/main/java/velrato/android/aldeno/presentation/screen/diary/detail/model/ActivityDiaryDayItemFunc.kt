/*
 * Wraps a fixed diary day item as an Rx Func1 whose call ignores its integer argument and returns
 * that item for every variant value.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import rx.functions.Func1

class ActivityDiaryDayItemFunc(val item: ActivityDiaryDayItem, val variant: Int) : Func1<Int, ActivityDiaryDayItem> {
    override fun call(i: Int): ActivityDiaryDayItem = when (variant) {
        0 -> item
        else -> item
    }
}
