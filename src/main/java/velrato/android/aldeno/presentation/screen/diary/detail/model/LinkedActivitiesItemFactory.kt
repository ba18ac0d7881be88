package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem

// Wraps the diary day items of one linked group into a single list item; other item types are skipped.
internal object LinkedActivitiesItemFactory : Function1<List<ListItem>, LinkedActivitiesDiaryDayListItem> {
    override fun invoke(items: List<ListItem>)
            = LinkedActivitiesDiaryDayListItem(
            items.filterIsInstance<ActivityDiaryDayItem>()
    )
}
