package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.extensions.FitnessExtensionsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun TrainingDetailsPresenter.moveSelection(selectedDate: Timestamp) {
    val movedItems = selectInteractor.moveSelectionToDay(selectedDate, view.getPlanInstanceIds().first, view.getPlanInstanceIds().second)

    trackEvent(
        AnalyticsEvent.ACTION_ACTIVITY_MOVE)

    // Moved items leave the pending list and the view before the refresh, so they are not shown
    // twice.
    pendingItems.removeAll(movedItems)

    // Linked groups are flattened so the message counts single activities; a group of three counts
    // as 3.
    val movedNormalItems = FitnessExtensionsUtils.flattenActivityDiaryDayItems(movedItems)
    val message = confirmationTextFactory.getMovedActivitiesText(movedNormalItems.size, selectedDate)
    showConfirmation(message)

    view.removeItems(movedItems)
    shouldRefresh = true

    // Move waits 100 before refreshing, whereas duplicate refreshes at 0.
    setRefreshDelay(100)

    if (isMultiSelect) {
        exitMultiSelect()
    }

    clearSelection()

    val trainingSessionDate: Date = selectedDate.toDate()
    val movedItemIds: MutableList<Long> = ArrayList<Long>(movedNormalItems.size)
    for (item in movedNormalItems) {
        movedItemIds.add(item.itemId3)
    }

    // A training session is created on IO only when a guid is selected, there are no child items
    // and plan instance mode is off.
    withContext(Dispatchers.IO) {
        if (selectedGuid != null) {
            loadPlanIds()
            if (childItems.size == 0 && !isPlanInstanceMode) {
                val currentPlanId = currentPlan.id
                TrainingSessionInteractor.createTrainingSession(currentPlanId, trainingSessionDate, movedItemIds)
            }
        }
    }

    // The refresh runs after the IO block, so it sees any session just created.
    refreshData()
}
