package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.domain.model.activity.CopyActivitiesInteractor
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import rx.Single
import javax.inject.Inject

/**
 * Interactor that contains functionality to modify the selected items in the activity diary day
 */
class ActivityDiaryDaySelectInteractor @Inject constructor() {

    @Inject
    lateinit var activityInfoInteractor: ActivityInfoInteractor

    @Inject
    lateinit var activityInfoRepository: ActivityInfoRepository

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var selector: ActivityDiaryDaySelector

    @Inject
    lateinit var copyActivitiesInteractor: CopyActivitiesInteractor

    @Inject
    lateinit var moveActivitiesInteractor: MoveActivitiesInteractor

    var listItems: List<ListItem> = ArrayList()

    private fun filterAndMapItems(
        predicate: (ActivityDiaryDayItem) -> Boolean,
        itemMapper: (ActivityDiaryDayItem) -> Single<ActivityDiaryDayItem>
    ): Single<List<ActivityDiaryDayItem>> {
        val items = selector.selectedItems
        // Refresh the items in the selector
        selector.refreshItems()

        // Items are captured before refreshItems, so the filter and mapping run on the selection
        // as it was. The zipped Single emits only after every mapped item completes, and one
        // failing mapper fails the whole result.
        return items.filter(predicate).map(itemMapper).zipAll()
    }

    fun hasSelectedItems(): Boolean {
        return selector.hasSelectedItems()
    }

    /**
     * Get all the activity item ids
     */
    fun getItemIds(): List<Long> {
        // Each id is the selected item's activity id, used elsewhere as the activity's local id.
        val activities = selector.selectedItems.map { it.getActivityId() }
        return activities
    }

    /**
     * Marks all selected items that aren't done yet as done.
     * @return List of items that were marked as done
     */
    fun markSelectionAsDone(): Single<List<ActivityDiaryDayItem>> {
        // isExpanded is used as the done flag: items not yet expanded are marked done.
        return filterAndMapItems(
                { !it.isExpanded },
                { markAsDone(it) })
    }

    /**
     * Marks all items that were selected as not done.
     * @return List of items that were marked as not done
     */
    fun markSelectionAsUndone(): Single<List<ActivityDiaryDayItem>> {
        // Only expanded, that is done, items are marked undone.
        return filterAndMapItems(
                { it.isExpanded },
                { markAsUndone(it) })
    }

    /**
     * Marks all the items as deleted that are currently selected
     * The list returned is a list of all selected items, with the inclusion of plan headers where needed
     */
    suspend fun markSelectionDeleted(): List<ListItem> = withContext(Dispatchers.Default) {
        // The list is read before refreshItems so the loop below works on the selection as it was,
        // not the refreshed one.
        val items: List<ListItem> = selector.listItems
        // Refresh the items in the selector
        selector.refreshItems()

        val markedAsDeletedList = mutableListOf<ListItem>()
        val deletedItems = mutableListOf<Deferred<Unit>>()
        // Go over every element in the activitydiarydayitem list to delete them.
        for (item in items) {
            if (item is PlanHeaderItem) {
                markedAsDeletedList.add(item)
                val emptyPlanFooter = findEmptyPlanFooter(item)
                if (emptyPlanFooter != null) {
                    markedAsDeletedList.add(emptyPlanFooter)
                }
            }
            if (item is ActivityDiaryDayItem) {
                markedAsDeletedList.add(item)
                // Each deletion runs as its own child of withContext, so they proceed concurrently
                // and one failure cancels the others.
                deletedItems.add(async { markDeleted(item) })
            }
            if (item is LinkedActivitiesDiaryDayListItem) {
                markedAsDeletedList.add(item)
                // A linked group is returned as one list entry but each activity inside it is
                // deleted on its own.
                item.linkedActivities.forEach { activity ->
                    deletedItems.add(async { markDeleted(activity) })
                }
            }
        }
        // Waits for every deletion so the returned list is handed back only after all activities
        // are marked deleted.
        deletedItems.awaitAll()

        return@withContext markedAsDeletedList
    }

    private suspend fun markDeleted(item: ActivityDiaryDayItem) {
        val activity = activityRepository.findByLocalIdAsync(item.getActivityId())

        // Throws if no activity exists for the item's local id; the exception reaches the awaitAll
        // above.
        activityDataMapper.markAsDeletedAsync(activity!!)
    }

    /**
     * Moves all the selected items to the given date.
     * The list returned is a list of all selected items, with the inclusion of plan headers where needed
     */
    suspend fun moveSelectionToDay(date: Timestamp, planId: Long?, planInstanceId: Long?): List<ListItem> {
        // Read before refreshItems, as in markSelectionDeleted.
        val items = selector.listItems
        // Refresh the items in the selector
        selector.refreshItems()

        // Move the activity items to the timestamp
        val idList = mutableListOf<Long>()
        val movedActivityItemsList = mutableListOf<ListItem>()

        for (item in items) {
            if (item is PlanHeaderItem) {
                movedActivityItemsList.add(item)
                val emptyItem = findEmptyPlanFooter(item)
                if (emptyItem != null) {
                    movedActivityItemsList.add(emptyItem)
                }
            }
            if (item is ActivityDiaryDayItem) {
                movedActivityItemsList.add(item)
                idList.add(item.getActivityId())
            }
            if (item is LinkedActivitiesDiaryDayListItem) {
                movedActivityItemsList.add(item)
                item.linkedActivities.forEach { activity ->
                    idList.add(activity.getActivityId())
                }
            }
        }

        // Both plan ids are needed for the plan-instance move; if either is null the activities
        // are moved without a plan.
        if (planId != null && planInstanceId != null) {
            moveActivitiesInteractor.movePlanInstanceActivitiesToDate(idList, date, planId, planInstanceId)
        } else {
            moveActivitiesInteractor.moveActivitiesToDate(idList, date, null)
        }

        // When no activity ids were collected, for example when only plan headers were selected,
        // an empty list is returned even though headers were gathered. The move call above still
        // runs with the empty id list.
        return if (idList.size > 0) movedActivityItemsList else ArrayList()
    }

    /**
     * Finds the first plan footer in the list items that has no plan instance ids.
     */
    private fun findEmptyPlanFooter(item: PlanHeaderItem): ListItem? {
        // Searches the interactor's own listItems, not the selector's. The header argument is not
        // used, so every header gets the same first footer with null planInstanceIds.
        for (listItem in listItems) {
            if (listItem is PlanFooterItem && listItem.planInstanceIds == null) {
                return listItem
            }
        }
        return null
    }

    /**
     * Marks the supplied activity as done
     * @param item activity to mark as done
     * @return the supplied activity
     */
    fun markAsDone(item: ActivityDiaryDayItem): Single<ActivityDiaryDayItem> {
        // Immediately show the done state
        item.isExpanded = true

        // isExpanded is set before the lookup, so the item shows done even if this Single fails or
        // is never subscribed.
        return activityInfoRepository.findByActivityLocalId(item.getActivityId())
            .flatMap {
                activityInfoInteractor.markDone(it!!)
            }.map {
                item
            }
    }

    /**
     * Coroutine form of markAsDone: same immediate isExpanded flag, then the info lookup and
     * markDone run on Dispatchers.Default.
     */
    suspend fun markAsDoneAsync(item: ActivityDiaryDayItem) = withContext(Dispatchers.Default) {
        item.isExpanded = true
        val activityInfo = activityInfoRepository.findByActivityLocalIdAsync(item.getActivityId())
        activityInfoInteractor.markDoneAsync(activityInfo)
    }

    /**
     * Marks the supplied activity as undone
     * @param item activity to mark as undone
     * @return the supplied activity
     */
    fun markAsUndone(item: ActivityDiaryDayItem): Single<ActivityDiaryDayItem> {
        // Cleared before the lookup, so the undone state shows even if the lookup fails.
        item.isExpanded = false
        // The stored activity is marked not done and dirty, so it is synced again. Unlike
        // markAsDone, this Single already has its IO and main-thread schedulers applied.
        return activityRepository.findByLocalId(item.getActivityId())
            .flatMap {
                // Update the database and save it
                it.isDone = false
                it.dirty = true
                activityDataMapper.updateActivity(it)
            }.map {
                item
            }
            .subscribeIoObserveMainSingle()
    }
}
