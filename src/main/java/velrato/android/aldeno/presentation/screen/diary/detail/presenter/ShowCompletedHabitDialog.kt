/*
 * Loads the habits for the week containing the current time and passes them to the completed-habit
 * dialogs.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.presenter

import velrato.android.common.data.unit.Timestamp

internal suspend fun TrainingDetailsPresenter.showCompletedHabitDialog() {
    val weekDays = habitWeekInteractor.getHabitsForWeek(Timestamp.factory.now())
    habitCompletedDialogInteractor.showHabitCompletedDialogs(weekDays)
}
