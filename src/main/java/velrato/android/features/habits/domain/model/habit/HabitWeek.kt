/*
 * Pairs a habit with its daily results for one week and decides whether each day goal and the week
 * goal are met.
 */
package velrato.android.features.habits.domain.model.habit

import velrato.android.common.data.unit.Timestamp

/**
 * A habit with its progress on each day of one week.
 */
class HabitWeek(val habit: Habit, val days: List<HabitDay>) {

    /** The week goal is met once as many days are completed as the habit has planned days. */
    fun isAchieved(): Boolean = habit.preferredDays.isNotEmpty() && days.count { it.isCompleted() } >= habit.preferredDays.size

    /** The amount done on one day (steps, cardio minutes or strength sets). */
    class HabitDay(val timestamp: Timestamp, val value: Float, val goal: Float) {
        /**
         * A goal of zero never counts as completed, so a day without a goal can't fill the week.
         */
        fun isCompleted(): Boolean = goal > 0 && value >= goal
    }
}
