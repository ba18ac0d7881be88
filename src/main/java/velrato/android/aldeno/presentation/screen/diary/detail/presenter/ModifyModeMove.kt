package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.extensions.flattenActivityDiaryDayItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

internal suspend fun TrainingDetailsPresenter.moveSelection(selectedDate: Timestamp) {
    val movedItems = selectInteractor.moveSelectionToDay(selectedDate, view.getPlanInstanceIds().first, view.getPlanInstanceIds().second)

    trackActionWithSource(
        AnalyticsEvent.ACTION_ACTIVITY_MOVE)

    // Moved items leave the list and the view before the refresh, so they are not shown
    // twice.
    listItems.removeAll(movedItems)

    // Linked groups are flattened so the message counts single activities; a group of three counts
    // as 3.
    val movedNormalItems = movedItems.flattenActivityDiaryDayItems()
    val message = confirmationTextFactory.getMovedActivitiesText(movedNormalItems.size, selectedDate)
    showConfirmation(message)

    view.removeItems(movedItems)
    hasChanges = true

    // Move redraws the list 100 ms after the action mode closed, whereas duplicate does it at once.
    exitActionMode(100L)

    val trainingSessionDate: Date = selectedDate.toDate()

    // The training session goes along on IO only when there is one, no activity is left on this
    // day and no plan instance is shown.
    withContext(Dispatchers.IO) {
        val guid = getTrainingSessionGuid()
        if (guid != null) {
            if (listItems.flattenActivityDiaryDayItems().isEmpty() && !isPlanInstanceSelected()) {
                TrainingSessionInteractor.moveTrainingSessionByGuid(guid, trainingSessionDate)
            }
        }
    }

    // The reload runs after the IO block, so it sees the session where it now is.
    loadItems(false)
}
