/*
 * Coordinates habit reads and writes between the factory and the repository. Every write goes
 * through replaceHabit, which marks the habit dirty, stamps lastUpdated and runs a ReplaceHabits
 * operation. Reads fill in a default habit for any type the repository lacks.
 */
package velrato.android.features.habits.domain

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

class HabitInteractor @Inject constructor() {
    @Inject
    lateinit var habitDataMapper: HabitDataMapper
    @Inject
    lateinit var habitFactory: HabitFactory
    @Inject
    lateinit var habitRepository: HabitRepository

    /**
     * Enables all of our default habits in the database. If a habit exists for the given type,
     * it will be overwritten.
     */
    suspend fun enableDefaultHabits(): List<Habit> {
        // The list is sized to the number of habit types; exactly one habit is added for each of
        // the three defaults.
        val enabledHabits: MutableList<Habit> = ArrayList(HabitType.values().size)

        val stepsHabit = habitFactory.createDefaultHabit(HabitType.STEPS)
        // needsSync is set before replaceHabit, so each default is saved already flagged for sync.
        stepsHabit.needsSync = true
        enabledHabits.add(replaceHabit(stepsHabit))

        val cardioHabit = habitFactory.createDefaultHabit(HabitType.CARDIO)
        cardioHabit.needsSync = true
        enabledHabits.add(replaceHabit(cardioHabit))

        val strengthHabit = habitFactory.createDefaultHabit(HabitType.STRENGTH)
        strengthHabit.needsSync = true
        enabledHabits.add(replaceHabit(strengthHabit))

        return enabledHabits
    }

    suspend fun updateHabit(habit: Habit): Habit {
        // Saved edits are flagged for sync here; replaceHabit alone does not set this flag.
        habit.needsSync = true
        return replaceHabit(habit)
    }

    /**
     * Returns all habits for a user. If one does not exist for a given type, then a default one
     * is returned.
     */
    suspend fun getAllHabitsForDate(timestamp: Timestamp): List<Habit> {
        val habits = habitRepository.getHabitsForDate(timestamp)
        // If the repository returns two habits of the same type, toMap keeps the later one.
        val typeToHabitMap = habits.map { it.type to it }.toMap()
        return HabitType.values()
                .map { type -> typeToHabitMap.get(type) ?: habitFactory.createDefaultHabit(type) }
                .sortedBy { it.type.ordinal }
    }

    suspend fun hasHabits(): Boolean {
        return habitRepository.hasHabits()
    }

    suspend fun replaceHabit(habit: Habit): Habit {
        // replaceHabit changes the passed instance in place and returns that same object. Callers
        // see isDirty set and lastUpdated moved to now.
        habit.isDirty = true
        habit.lastUpdated = Timestamp.factory.now()

        ReplaceHabits(listOf(habit)).execute()
        return habit
    }
}
