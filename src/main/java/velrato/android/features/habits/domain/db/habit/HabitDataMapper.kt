/*
 * Maps Habit objects to and from rows of the habits table. Writes go through ReplaceHabits on the
 * IO dispatcher. Preferred days are stored as a sorted comma-separated list of day indexes and
 * parsed back into a set when read, so a set written and read back comes out with the same days.
 */
package velrato.android.features.habits.domain.db.habit

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.DataMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.habits.domain.db.habit.operation.ReplaceHabits
import velrato.android.features.habits.domain.model.habit.Habit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Maps habits to and from the habits table and writes them. Preferred days are stored as their
 * comma-separated day indexes.
 */
class HabitDataMapper @Inject constructor() : DataMapper(), Mapper.CursorMapper<Habit>, Mapper.ContentValuesMapper<Habit> {

    /** Writes the habits off the main thread, each replacing the stored habit of its type. */
    suspend fun updateHabits(habits: List<Habit>) = withContext(Dispatchers.IO) {
        // An empty list returns without starting a database operation.
        if (habits.isNotEmpty()) {
            ReplaceHabits(habits).execute()
        }
    }

    override fun fromCursor(cursor: Cursor): Habit {
        // Example: "2,4,x" splits into three parts, "x" fails toIntOrNull and is dropped, and 2
        // and 4 go through Habit.Day.fromIndex, which drops any index it cannot map. An empty or
        // NULL column gives an empty set.
        val days = (CursorHelper.getString(cursor, "preferred_days") ?: "")
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .mapNotNull { Habit.Day.fromIndex(it) }
            .toSet()
        // type is declared NOT NULL in HabitTable, so the !! holds for rows that went through this
        // mapper.
        val habit = Habit(
            CursorHelper.getLong(cursor, "_id"),
            CursorHelper.getLongOrNull(cursor, "habit_id"),
            CursorHelper.getInt(cursor, "user_id"),
            CursorHelper.getString(cursor, "type")!!,
            CursorHelper.getBoolean(cursor, "deleted"),
            CursorHelper.getFloat(cursor, "daily_goal"),
            days,
            Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "day_completed")),
            Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "week_completed")),
            Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "created")),
            Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, "last_updated")),
            CursorHelper.getBoolean(cursor, "enabled")
        )
        // dirty and needs_sync are not constructor parameters, so they are set on the built habit.
        habit.isDirty = CursorHelper.getBoolean(cursor, "dirty")
        habit.needsSync = CursorHelper.getBoolean(cursor, "needs_sync")
        return habit
    }

    override fun toContentValues(entity: Habit): ContentValues {
        val values = ContentValues()
        // Without a local id no _id is written, so the replace in ReplaceHabits inserts a new row;
        // with one, the row with that _id is overwritten. A null remoteId leaves habit_id NULL.
        entity.localId?.let { values.put("_id", it) }
        entity.remoteId?.let { values.put("habit_id", it) }
        values.put("user_id", entity.userId)
        values.put("type", entity.type.technicalValue)
        values.put("deleted", if (entity.deleted) 1 else 0)
        values.put("daily_goal", entity.dailyGoal)
        // Sorting makes the text independent of set order: day indexes 5 and 2 are always stored
        // as "2,5".
        values.put("preferred_days", entity.preferredDays.map { it.dayIndex }.sorted().joinToString(","))
        values.put("day_completed", entity.dayTimestamp.toMillis())
        values.put("week_completed", entity.weekTimestamp.toMillis())
        values.put("created", entity.created.toMillis())
        values.put("last_updated", entity.lastUpdated.toMillis())
        values.put("enabled", if (entity.isEnabled) 1 else 0)
        values.put("dirty", if (entity.isDirty) 1 else 0)
        values.put("needs_sync", if (entity.needsSync) 1 else 0)
        return values
    }
}
