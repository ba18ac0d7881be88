/*
 * Builds the week view of the habits. It takes the habits that apply on the given timestamp and
 * keeps only the enabled ones. For each of the seven days it pairs the value the activity
 * repository gives for that habit's type with the day's goal.
 */
package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import java.util.Calendar
import javax.inject.Inject

/**
 * The enabled habits of a week with, for every day of the week, the value reached and the goal
 * (the daily goal on the habit's preferred days, none on the others).
 */
class HabitWeekInteractor @Inject constructor() {

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var habitActivityRepository: HabitActivityRepository

    /**
     * The habit list is read once for the given timestamp and used for all seven days. The
     * repository is read once per habit per day, so 3 habits cost 21 reads.
     */
    suspend fun getHabitsForWeek(timestamp: Timestamp): List<HabitWeek> {
        val days = daysOfWeek(timestamp)
        return habitInteractor.getAllHabitsForDate(timestamp).filter { it.isEnabled }.map { habit ->
            HabitWeek(habit, days.map { day ->
                val dayIndex = day.toCalendar().get(Calendar.DAY_OF_WEEK)
                // Calendar.DAY_OF_WEEK gives 1 to 7. When Habit.Day.fromIndex has no day for the
                // index, the day counts as not preferred, and a day that is not preferred gets a
                // goal of 0.
                val preferred = Habit.Day.fromIndex(dayIndex)?.let { it in habit.preferredDays } ?: false
                HabitWeek.HabitDay(
                    day,
                    habitActivityRepository.getValueForDay(habit.type, day),
                    if (preferred) habit.dailyGoal else 0f,
                )
            })
        }
    }

    /**
     * The seven days of the week of [timestamp], the first one being the locale's first day of the
     * week.
     */
    private fun daysOfWeek(timestamp: Timestamp): List<Timestamp> {
        val start = timestamp.startOfWeek()
        // Each day starts from a fresh Calendar at the week's start plus the offset, so days past
        // the end of a month roll into the next month.
        return (0 until 7).map { offset ->
            Timestamp.fromMillis(start.toCalendar().apply { add(Calendar.DAY_OF_YEAR, offset) }.timeInMillis)
        }
    }
}
