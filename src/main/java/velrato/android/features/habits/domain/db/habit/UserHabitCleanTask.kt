/*
 * Runs DeleteAllHabits as the habits part of cleaning user data.
 */
package velrato.android.features.habits.domain.db.habit

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.features.habits.domain.db.habit.operation.DeleteAllHabits
import javax.inject.Inject

/**
 * Removes the habits of the user.
 */
class UserHabitCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var habitRepository: HabitRepository

    override suspend fun clean() {
        // DeleteAllHabits has no where-clause, so every row of the habits table goes, whatever its
        // user_id.
        DeleteAllHabits().execute()
    }
}
