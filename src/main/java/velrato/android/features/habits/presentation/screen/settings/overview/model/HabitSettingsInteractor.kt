/*
 * Supplies the settings list: today's habits from HabitInteractor and, for each, its goal written
 * with the plural unit that fits its type.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The habits of the settings list and the goal line each of them shows.
 */
class HabitSettingsInteractor @Inject constructor() {

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Uses the current time, so the list holds the habits as they stand today.
     */
    suspend fun getHabits(): List<Habit> = habitInteractor.getAllHabitsForDate(Timestamp.now())

    /**
     * The daily goal with its unit, e.g. "10000 steps".
     */
    fun getGoalText(habit: Habit): String {
        val pluralResId = when (habit.type) {
            HabitType.STEPS -> R.plurals.steps_only_text
            HabitType.CARDIO -> R.plurals.duration_minutes_only_text
            HabitType.STRENGTH -> R.plurals.sets_only_text
        }
        // The goal is truncated, not rounded: 2.9 becomes 2. That same integer picks the plural
        // form, so number and unit always agree.
        val goal = habit.dailyGoal.toInt()
        return "$goal ${resourceRetriever.getQuantityString(pluralResId, goal)}"
    }
}
