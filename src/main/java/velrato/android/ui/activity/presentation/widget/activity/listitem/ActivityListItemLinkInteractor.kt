/*
 * Merges the selected activity items of a list into one linked group item, or splits selected
 * groups back into their activities. Both methods edit the caller's list in place. Each method
 * first sorts the items into those that stay and the activities to link or unlink, then replaces
 * the list's contents, and only afterwards builds repository Singles. The list therefore holds the
 * new layout before any lookup emits. Each lookup finds an activity by its local id, and the
 * lookups are zipped into one Single.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import app.activity.listitem.ActivityLinkToggle
import app.activity.listitem.LinkableItemSelector
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.plandefinition.DispatchingFunc1
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.selection.Selectable
import velrato.android.ui.activity.domain.model.activity.ClubSwitcherItemFilter
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import javax.inject.Inject
import rx.Single

/**
 * Provides methods for linking items in an activity list.
 */
class ActivityListItemLinkInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var orderInteractor: ActivityListItemOrderInteractor

    /**
     * createLinkedItem receives the collected activities in list order, and its result takes the
     * place of the selection.
     */
    fun linkItems(
        items: MutableList<ListItem>,
        createLinkedItem: (linkedActivities: List<LinkableActivityListItem>) -> LinkedActivitiesListItem<out LinkableActivityListItem>
    ): Single<List<ListItem>> {
        val unlinkedOrPartiallyLinkedItems = mutableListOf<ListItem>()
        val linkedActivitiesItems = mutableListOf<LinkableActivityListItem>()

        var firstSelectedPosition = -1
        // Unselected and non-Selectable items stay. A selected linkable activity joins the group
        // only if isLinkable returns true. A selected group contributes all its activities, so
        // merging two groups flattens them into one.
        items.forEachIndexed { index, item ->
            when {
                item !is Selectable || !item.isSelected() -> {
                    unlinkedOrPartiallyLinkedItems.add(item)
                }

                item is LinkableActivityListItem -> {
                    // This is an index in the original list, marking the first selected activity
                    // or group.
                    if (firstSelectedPosition == -1) {
                        firstSelectedPosition = index
                    }
                    if (item.isLinkable()) {
                        linkedActivitiesItems.add(item)
                    } else {
                        unlinkedOrPartiallyLinkedItems.add(item)
                    }
                }

                item is LinkedActivitiesListItem<*> -> {
                    if (firstSelectedPosition == -1) {
                        firstSelectedPosition = index
                    }
                    linkedActivitiesItems.addAll(item.linkedActivities)
                }

                else -> {
                    unlinkedOrPartiallyLinkedItems.add(item)
                }
            }
        }

        val linkedActivityItem = createLinkedItem.invoke(linkedActivitiesItems)

        // For example, [A, B, C, D] with B and C selected gives position 1 and remaining [A, D],
        // so the group is inserted to give [A, group, D]. If C alone of [A, B, C] is selected,
        // position 2 equals the remaining size and the group is appended.
        if (firstSelectedPosition < unlinkedOrPartiallyLinkedItems.size) {
            unlinkedOrPartiallyLinkedItems.add(firstSelectedPosition, linkedActivityItem)
        } else {
            unlinkedOrPartiallyLinkedItems.add(linkedActivityItem)
        }
        items.clear()
        items.addAll(unlinkedOrPartiallyLinkedItems)

        val movedActivities = mutableListOf<Single<LinkableActivityListItem>>()
        // The range stops before the last collected activity, and with no collected activities the
        // range from 0 until -1 is empty. Only activities that are not movable get a lookup.
        for (i in 0 until linkedActivitiesItems.size - 1) {
            val activityItem = linkedActivitiesItems[i]
            if (!activityItem.isMovable()) {
                movedActivities.add(
                    RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                        activityRepository.findByLocalId(activityItem.getActivityId())
                            .flatMap(ActivityLinkToggle(this, 1))
                            .map(LinkableItemSelector(activityItem, 1))
                    )
                )
            }
        }

        // Combine the pending link updates, then continue with the updated item list.
        @Suppress("UNCHECKED_CAST")
        return RxJavaExtensionsUtils.zipSingles(movedActivities)
            .flatMap {
                // The zipped results go, with the already updated list, to DispatchingFunc1. Its
                // Single's value is then mapped through ClubSwitcherItemFilter with the same list.
                DispatchingFunc1(
                    this,
                    items,
                    5
                ).call(it) as Single<*>
            }
            .map(ClubSwitcherItemFilter(items, 1)) as Single<List<ListItem>>
    }

    /**
     * Unlinks the currently selected items and returns a list of the items that were unlinked.
     */
    fun fetchLinkableItems(items: MutableList<ListItem>): Single<List<LinkableActivityListItem>> {
        // Selected groups are replaced in place by their activities, in group order, while other
        // selected items stay as they are. For example, [A, group(B, C)] with the group selected
        // becomes [A, B, C].
        val unlinkedOrPartiallyLinkedItems = mutableListOf<ListItem>()
        val linkedActivitiesItems = mutableListOf<LinkableActivityListItem>()

        items.forEach { item ->
            if (item !is Selectable || !item.isSelected()) {
                unlinkedOrPartiallyLinkedItems.add(item)
            } else if (item is LinkedActivitiesListItem<*>) {
                linkedActivitiesItems.addAll(item.linkedActivities)
                unlinkedOrPartiallyLinkedItems.addAll(item.linkedActivities)
            } else {
                unlinkedOrPartiallyLinkedItems.add(item)
            }
        }

        items.clear()
        items.addAll(unlinkedOrPartiallyLinkedItems)

        val movedActivities = mutableListOf<Single<LinkableActivityListItem>>()
        // Only movable activities from the split groups get a lookup, so the zipped result can
        // cover fewer activities than were split out.
        for (activityItem in linkedActivitiesItems) {
            if (activityItem.isMovable()) {
                movedActivities.add(
                    RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                        activityRepository.findByLocalId(activityItem.getActivityId())
                            .flatMap(ActivityLinkToggle(this, 0))
                            .map(LinkableItemSelector(activityItem, 0))
                    )
                )
            }
        }

        // Combine the pending unlink updates.
        return RxJavaExtensionsUtils.zipSingles(movedActivities)
    }
}
