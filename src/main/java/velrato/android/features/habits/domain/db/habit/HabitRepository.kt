/*
 * Reads the current user's habits that are not deleted. Every version created up to the end of a
 * day is loaded, newest first, and the first version of each type is kept. The single-habit
 * lookups filter that list, and hasHabits checks whether any row exists.
 */
package velrato.android.features.habits.domain.db.habit

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Reads the current user's habits. A habit counts for a date from its created time on; for each
 * type the newest version created up to the end of that day applies.
 */
class HabitRepository @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    private val mapper = HabitDataMapper()

    /** The habits (one per type at most) that apply on the given day. */
    suspend fun getHabitsForDate(timestamp: Timestamp): List<Habit> = withContext(Dispatchers.IO) {
        // Example: a habit created in week 1 with goal 5000 and changed in week 3 to 8000. A date
        // in week 2 matches only the first version, while a date in week 4 matches both, and
        // distinctBy keeps the newer one, 8000, because of the DESC order.
        val query = SqlQueryBuilder()
            .from("habits")
            .where("user_id")
            .equalTo(userDetails.userId)
            .and("deleted")
            .equalTo(0)
            .and("created")
            .lessThanOrEqual(timestamp.endOfDay().toMillis())
            .orderBy("created" + " DESC")
            .build()
        val habits = SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
        return@withContext habits.distinctBy { it.type }
    }

    suspend fun getHabitForDay(timestamp: Timestamp, type: HabitType): Habit? =
        getHabitsForDate(timestamp).firstOrNull { it.type == type }

    /**
     * Same result as getHabitForDay for any type passed in.
     */
    suspend fun getHabitWithTypeStepsWithTimestamp(timestamp: Timestamp, type: HabitType): Habit? =
        getHabitForDay(timestamp, type)

    /** Whether the user has stored any habit. */
    suspend fun hasHabits(): Boolean = withContext(Dispatchers.IO) {
        // LIMIT 1 with only _id selected is enough to answer whether at least one row exists.
        val query = SqlQueryBuilder()
            .selectColumns("_id")
            .from("habits")
            .where("user_id")
            .equalTo(userDetails.userId)
            .and("deleted")
            .equalTo(0)
            .limit(1)
            .build()
        val cursor = SelectDatabaseOperation(query).execute()
        val hasRows = cursor.count > 0
        // The cursor is closed here after its count is read; an exception from count would skip
        // the close.
        cursor.close()
        return@withContext hasRows
    }
}
