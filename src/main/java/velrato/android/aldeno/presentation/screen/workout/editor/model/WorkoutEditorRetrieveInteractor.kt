/*
 * Loads a plan's pending activities as editor list items grouped by day. A joined
 * actinst/activitydef query keeps the plan's rows that are neither deleted nor done, and the item
 * mapper turns those rows into items. The items are then grouped by order number into a day-keyed
 * map, and each day's list is replaced by the linked-activities grouper's output.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import javax.inject.Inject
import rx.Single

class WorkoutEditorRetrieveInteractor @Inject constructor() {
    @Inject lateinit var repository: WorkoutEditorItemRepository
    @Inject lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper

    companion object {
        @JvmStatic
        fun linkActivitiesByDay(instance: WorkoutEditorRetrieveInteractor, daysWithActivityListItems: LinkedHashMap<Int, List<ListItem>>): LinkedHashMap<Int, List<ListItem>> {
            for (dayEntry in daysWithActivityListItems) {
                val itemList = instance.linkedActivitiesListItemGrouper.groupLinkedActivities(dayEntry.value, LinkedActivitiesItemCreator)
                daysWithActivityListItems[dayEntry.key] = itemList
            }

            return daysWithActivityListItems
        }
    }

    fun loadDaysWithActivityListItems(planId: Long): Single<LinkedHashMap<Int, List<ListItem>>> {
        // Selects every instance column plus the definition's name, id, thumbnails, equipment, pro
        // flag and type, joined through the where clause. Sorting by day then ord keeps each day's
        // items in stored order, which groupBy preserves, so day ids 2, 2, 5 give day 2 with two
        // items, then day 5 with one.
        val query = SqlQueryBuilder()
                .selectColumns(repository.prefixActivityInstanceColumn("*"),
                        repository.prefixActivityDefColumn("name"),
                        repository.prefixActivityDefColumn("actdefid"),
                        repository.prefixActivityDefColumn("thumbnail"),
                        repository.prefixActivityDefColumn("thumbnail_female"),
                        repository.prefixActivityDefColumn("equipment"),
                        repository.prefixActivityDefColumn("pro"),
                        repository.prefixActivityDefColumn("activitytype"))
                .from("actinst",
                        "activitydef")
                .where(repository.prefixActivityInstanceColumn(ActivityTable.ACTIVITY_DEFINITION_ID) + " = " + repository.prefixActivityDefColumn("actdefid"))
                .and(repository.prefixActivityInstanceColumn(ActivityTable.PLAN_DEFINITION_LOCAL_ID))
                .equalTo(planId)
                .and(repository.prefixActivityInstanceColumn(ActivityTable.DELETED))
                .equalTo(0)
                .and(repository.prefixActivityInstanceColumn(ActivityTable.DONE))
                .equalTo(0)
                .orderBy(repository.prefixActivityInstanceColumn(ActivityTable.DAY_ID) + " ASC", repository.prefixActivityInstanceColumn(ActivityTable.ORD) + " ASC")
                .build()

        // The mapper puts the day id in each item's order number; the rows come ordered by day,
        // so the days keep that order.
        val daysWithActivities = SelectDatabaseOperation(query).asSingle()
                .map(MapCursorToEntitiesFunction(repository.mapper))
                .map { items -> LinkedHashMap<Int, List<ListItem>>(items.groupBy { it.getOrderNumber() }) }
                .map { daysWithActivityListItems -> linkActivitiesByDay(this, daysWithActivityListItems) }

        // groupBy's result is copied into a LinkedHashMap so linkActivitiesByDay can write back
        // into it; threading is left to subscribeIoObserveMainSingle.
        return RxJavaExtensionsUtils.subscribeIoObserveMainSingle(daysWithActivities)
    }
}
