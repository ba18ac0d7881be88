package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.unit.Timestamp

internal suspend fun TrainingDetailsPresenter.duplicateSelection(selectedDate: Timestamp) {
    val bussinessRuleWasConfirmed =
        selectedGuid != null && selectedDate.isSameDay(
            view.getDate()
        )
    // Copying by guid only applies when a guid is selected and the target is the day already
    // shown; otherwise plan instance mode copies to a plan day and all other cases copy to a plain
    // day.
    val copyResult = if (bussinessRuleWasConfirmed) {
        selectInteractor.copyInteractor.copyByGuid(selectInteractor.itemIds, selectedGuid!!)
    } else if (isPlanInstanceMode) {
        selectInteractor.copyInteractor.copyToPlanDay(
            selectInteractor.itemIds,
            selectedDate,
            view.getPlanInstanceIds().first,
            view.getPlanInstanceIds().second
        )
    } else {
        selectInteractor.copyInteractor.copyToDay(
            selectInteractor.itemIds,
            selectedDate,
            selectedGuid != null && selectInteractor.hasSelectedItems()
        )
    }

    trackEvent(AnalyticsEvent.ACTION_ACTIVITY_DUPLICATE)

    // The confirmation counts the items returned by the copy, not the number that were selected.
    val message = confirmationTextFactory.getCopiedActivitiesText(copyResult.size, selectedDate)
    showConfirmation(message)

    // Refresh runs with no delay, and loading is cleared before the data reloads.
    shouldRefresh = true
    setRefreshDelay(0)
    setLoading(false)
    refreshData()
}
