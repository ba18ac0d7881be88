package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.LinkedActivitiesListItemGrouper
import javax.inject.Inject

class ActivityDiaryDayInteractor @Inject constructor() {

    @Inject lateinit var repository: ActivityDiaryDayItemRepository
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var planGrouper: ActivityDiaryDayListItemPlanGrouper
    @Inject lateinit var linkedActivitiesListItemGrouper: LinkedActivitiesListItemGrouper
    @Inject lateinit var userDetails: UserDetails

    /**
     * Order matters: items are grouped by plan first, and linked activities are grouped on top of
     * that result. The training session guid may be null and is passed straight to the repository.
     */
    suspend fun getPageItemsForDay(timestamp: Timestamp, trainingSessionGuid: String?): List<ListItem> {
        val activityItemsForDay = repository.findForDay(timestamp, trainingSessionGuid)
        val groupedActivitiesPretty = planGrouper.group(activityItemsForDay)
        return linkedActivitiesListItemGrouper.groupLinkedActivities(groupedActivitiesPretty, LinkedActivitiesItemFactory)
    }
}
