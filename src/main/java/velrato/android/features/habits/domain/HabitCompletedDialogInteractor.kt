/*
 * Finds habit goals that were newly reached, then saves them, tracks them and shows them.
 * showHabitCompletedDialogs checks each HabitWeek for a weekly completion, or else a daily one.
 * For each hit it picks a dialog state by habit type, moves the habit's weekTimestamp or
 * dayTimestamp forward and reports the hit through trackHabitGoalAchieved. The changed habits are
 * saved through habitDataMapper before one HabitCompletedDialog is shown on the injected activity.
 */
package velrato.android.features.habits.domain

import androidx.fragment.app.FragmentActivity
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialogState
import javax.inject.Inject

class HabitCompletedDialogInteractor @Inject constructor() {

    @Inject lateinit var habitDataMapper: HabitDataMapper
    /**
     * Used both to resolve the habit's name string for analytics and to reach the fragment manager
     * that shows the dialog.
     */
    @Inject lateinit var activity: FragmentActivity
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    fun trackHabitGoalAchieved(habitType: HabitType) {
        val parameters = AnalyticsParameterBuilder()
        // The content name is the habit's localized display name; the content id is its
        // technicalValue.
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, activity.getString(habitType.nameResId))
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_ID, habitType.technicalValue)
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_HABIT_GOAL_ACHIEVED, parameters)
    }

    suspend fun showHabitCompletedDialogs(habitWeeks: List<HabitWeek>) {
        val habitsToUpdate: ArrayList<Habit> = ArrayList()
        val dialogsToDisplay: ArrayList<HabitCompletedDialogState> = ArrayList()

        for (habitWeek in habitWeeks) {
            // weekTimestamp acts as a gate. The weekly dialog fires only when the week is achieved
            // and the gate lies in the past. Moving the gate to the end of the current week stops
            // later calls in that week from firing it again.
            val habitType = habitWeek.habit.type
            // Completed this week
            if (habitWeek.isAchieved() && habitWeek.habit.weekTimestamp.isBefore(Timestamp.now())) {
                // Show completed dialog
                dialogsToDisplay.add(
                    when (habitType) {
                        HabitType.STEPS -> HabitCompletedDialogState.STEPS_WEEK
                        HabitType.CARDIO -> HabitCompletedDialogState.CARDIO_WEEK
                        HabitType.STRENGTH -> HabitCompletedDialogState.STRENGTH_WEEK
                    }
                )
                // Update timestamp
                habitWeek.habit.weekTimestamp = Timestamp.now().endOfWeek()
                habitsToUpdate.add(habitWeek.habit)
                trackHabitGoalAchieved(habitType)
            }
            // Completed today
            else if (habitWeek.habit.dayTimestamp.isBefore(Timestamp.now())) {
                // Needs a day entry that is both today and completed; firstOrNull returns null
                // when there is none, and then nothing happens for this habit.
                val today = habitWeek.days.firstOrNull { it.timestamp.isToday() && it.isCompleted() };
                if (today != null) {
                    // Show completed dialog
                    dialogsToDisplay.add(
                        when (habitType) {
                            HabitType.STEPS -> HabitCompletedDialogState.STEPS_DAY
                            HabitType.CARDIO -> HabitCompletedDialogState.CARDIO_DAY
                            HabitType.STRENGTH -> HabitCompletedDialogState.STRENGTH_DAY
                        }
                    )
                    // Update timestamp
                    habitWeek.habit.dayTimestamp = Timestamp.now().endOfDay();
                    habitsToUpdate.add(habitWeek.habit)
                    trackHabitGoalAchieved(habitType)
                }
            }
        }

        // Each habit added for saving also added a dialog, so an empty dialog list means nothing
        // changed and the save is skipped too.
        if (dialogsToDisplay.isEmpty()) return

        // Save the updated timestamps
        habitDataMapper.updateHabits(habitsToUpdate)

        // Show the completed dialog
        val listener =  HabitCompletedDialogListener()
        // All states go into a single dialog, in the order of habitWeeks.
        val dialog = HabitCompletedDialog(listener, dialogsToDisplay)
        // Committing a fragment transaction can throw IllegalStateException, for example after the
        // activity has saved its state. The new timestamps are already saved at this point, so a
        // dialog that fails here is not offered again in that period.
        try {
            val transaction = activity.supportFragmentManager.beginTransaction()
            dialog.show(transaction, "habit_completed")
        }
        catch (e: IllegalStateException) {
            // Dialog could not be shown
        }
    }
}
