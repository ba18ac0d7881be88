package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp

internal suspend fun TrainingDetailsPresenter.duplicateSelection(selectedDate: Timestamp) {
    val selectedGuid = getTrainingSessionGuid()
    val bussinessRuleWasConfirmed =
        selectedGuid != null && selectedDate.isSameDay(
            view.getDay()
        )
    val copyInteractor = selectInteractor.copyActivitiesInteractor
    val itemIds = selectInteractor.getItemIds()
    // Copies stay in the training session when one is selected and the target is the day already
    // shown; otherwise a shown plan instance copies to a plan day and all other cases copy to a
    // plain day.
    val copyResult = if (bussinessRuleWasConfirmed) {
        copyInteractor.copyActivitiesToDate(itemIds, selectedDate, true)
    } else if (isPlanInstanceSelected()) {
        copyInteractor.copyPlanInstanceActivitiesToDate(
            itemIds,
            selectedDate,
            view.getPlanInstanceIds().first,
            view.getPlanInstanceIds().second
        )
    } else {
        copyInteractor.copyActivitiesToDate(
            itemIds,
            selectedDate,
            selectedGuid != null && selectInteractor.hasSelectedItems()
        )
    }

    trackActionWithSource(AnalyticsEvent.ACTION_ACTIVITY_DUPLICATE)

    // The confirmation counts the items returned by the copy, not the number that were selected.
    val message = confirmationTextFactory.getCopiedActivitiesText(copyResult.size, selectedDate)
    showConfirmation(message)

    // The action mode closes with no delay, and loading is cleared before the data reloads.
    hasChanges = true
    exitActionMode()
    setLoading(false)
    loadItems(false)
}
