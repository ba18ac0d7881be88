/*
 * Flattens a mixed list into only its diary day activity items, expanding linked groups where they
 * sit and dropping every other item type.
 */
@file:JvmName("FitnessExtensionsUtils")

package velrato.android.ui.activity.extensions

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem

fun List<ListItem>.flattenActivityDiaryDayItems(): List<ActivityDiaryDayItem> {
    val activityItems = ArrayList<ActivityDiaryDayItem>()
    this.forEach {
        // Order is kept: a linked group adds all its activities at its own position, so an empty
        // list or no matches gives an empty result.
        activityItems += when (it) {
            is ActivityDiaryDayItem -> listOf(it)
            is LinkedActivitiesDiaryDayListItem -> it.linkedActivities
            else -> emptyList()
        }
    }
    return activityItems
}
