/*
 * Compares the picked settings with the habit, and writes them into it only when they differ.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit
import javax.inject.Inject

/**
 * Applies the goal and days picked on the habit settings screen to the habit.
 */
class HabitSettingsDetailInteractor @Inject constructor() {

    /**
     * Returns whether anything changed; a changed habit is marked dirty so the next sync sends it.
     */
    fun applyChanges(habit: Habit, dailyGoal: Float, selectedDayIndexes: Set<Int>?): Boolean {
        // A null set keeps the current days. Numbers that aren't Calendar weekday constants are
        // dropped and duplicates collapse, so {Calendar.MONDAY, Calendar.MONDAY, 9} becomes
        // {MONDAY}.
        val days = selectedDayIndexes?.mapNotNull { Habit.Day.fromIndex(it) }?.toSet() ?: habit.preferredDays
        if (habit.dailyGoal == dailyGoal && habit.preferredDays == days) {
            return false
        }
        habit.dailyGoal = dailyGoal
        habit.preferredDays = days
        habit.lastUpdated = Timestamp.now()
        habit.isDirty = true
        return true
    }
}
