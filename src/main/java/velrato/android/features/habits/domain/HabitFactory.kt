/*
 * Builds new Habit objects for the current user. It fills in the timestamps and flags, and also
 * supplies per-type default targets and days.
 */
package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

class HabitFactory @Inject constructor() {
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Both completion timestamps default to epoch millis 0, which is earlier than any real
     * completion. The two other timestamps are set to the same "now" instant, and the user id
     * comes from the injected UserDetails.
     */
    fun createHabit(type: HabitType,
                    target: Float,
                    preferredDays: Set<Habit.Day>,
                    lastDayCompleted: Timestamp = Timestamp.factory.fromMillis(0),
                    lastWeekCompleted: Timestamp = Timestamp.factory.fromMillis(0)): Habit {
        val now = Timestamp.factory.now()
        val userId = userDetails.userId

        return Habit(
                null,
                null,
                userId,
                type.technicalValue,
                false,
                target,
                preferredDays,
                lastDayCompleted,
                lastWeekCompleted,
                now,
                now,
                true)
    }

    fun createDefaultHabit(type: HabitType): Habit {
        // The when lists every HabitType, so adding a type makes this fail to compile until that
        // type is given a default. Steps get 10,000 on all days, cardio gets 20 on Monday,
        // Wednesday and Saturday, and strength gets 8 on Tuesday and Thursday.
        return when (type) {
            HabitType.STEPS -> createHabit(HabitType.STEPS, 10_000F, Habit.Day.ALL)
            HabitType.CARDIO -> createHabit(HabitType.CARDIO, 20F,
                    setOf(Habit.Day.MONDAY, Habit.Day.WEDNESDAY, Habit.Day.SATURDAY))
            HabitType.STRENGTH -> createHabit(HabitType.STRENGTH, 8F,
                    setOf(Habit.Day.TUESDAY, Habit.Day.THURSDAY))
        }
    }
}
