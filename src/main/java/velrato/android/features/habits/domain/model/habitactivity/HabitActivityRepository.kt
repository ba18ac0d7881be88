/*
 * Loads the signed-in user's activities between the start and end of one day from the local SQLite
 * database, on the IO dispatcher. It then hands them to HabitActivityMapper to get the habit's
 * value for that day.
 */
package velrato.android.features.habits.domain.model.habitactivity

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.features.habits.domain.model.habit.HabitType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Reads the user's activities of a day and sums them up for a habit.
 */
class HabitActivityRepository @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var habitActivityMapper: HabitActivityMapper

    /**
     * Suspends while the query runs. A day with no matching activities gives 0, since every sum
     * over an empty list is 0.
     */
    suspend fun getValueForDay(type: HabitType, day: Timestamp): Float {
        return habitActivityMapper.toHabitValue(type, findActivitiesOfDay(day))
    }

    private suspend fun findActivitiesOfDay(day: Timestamp): List<Activity> {
        return withContext(Dispatchers.IO) {
            // Both bounds are inclusive. The time of day of the passed timestamp doesn't matter,
            // because both bounds come from its day.
            val sql = "SELECT * FROM actinst WHERE ${ActivityTable.USER_ID} = ? AND ${ActivityTable.DELETED} = 0 " +
                "AND ${ActivityTable.TIMESTAMP} >= ? AND ${ActivityTable.TIMESTAMP} <= ?"
            val args = arrayOf(
                userDetails.userId.toString(),
                day.withTimeOfDay(0, 0, 0).toMillis().toString(),
                day.endOfDay().toMillis().toString(),
            )
            val activities = ArrayList<Activity>()
            // use closes the cursor even if mapping a row throws.
            CommonInjector.component().sqLiteDatabase().rawQuery(sql, args).use { cursor ->
                while (cursor.moveToNext()) {
                    activities.add(habitActivityMapper.fromCursor(cursor))
                }
            }
            activities
        }
    }
}
