/*
 * Saves the display order of an activity list. Linked groups are first flattened into their
 * activities, and other list items are skipped, so positions count activities rather than rows.
 * Each activity is then found by its local id and passed with its one-based position to
 * ActivityOrderMapper, and all these Singles are zipped into the returned one.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import app.activity.listitem.ActivityOrderMapper
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject
import rx.Single

/**
 * Provides methods for ordering items in an activity list.
 */
class ActivityListItemOrderInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    fun saveOrder(items: MutableList<ListItem>): Single<*> {
        val allItems = mutableListOf<LinkableActivityListItem>()

        // For example, [A, group(B, C), X, D] where X is neither kind gives A 1, B 2, C 3 and D 4.
        items.forEach { item ->
            when (item) {
                is LinkableActivityListItem -> {
                    allItems.add(item)
                }
                is LinkedActivitiesListItem<*> -> {
                    allItems.addAll(item.linkedActivities)
                }
                else -> {}
            }
        }

        // Give each activity its position in the list, starting at 1
        val savedItems = mutableListOf<Single<Any?>>()
        allItems.forEachIndexed { index, activityItem ->
            val order = index + 1
            savedItems.add(
                activityRepository.findByLocalId(activityItem.getActivityId())
                    .flatMap {
                        @Suppress("UNCHECKED_CAST")
                        ActivityOrderMapper(order, this).call(it) as Single<Any?>
                    }
            )
        }

        // The returned Single zips one save per collected activity, in list order.
        return RxJavaExtensionsUtils.zipSingles(savedItems)
    }
}
