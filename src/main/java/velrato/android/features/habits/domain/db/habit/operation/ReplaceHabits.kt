/*
 * Writes a list of habits row by row with SQLiteDatabase.replace and counts the rows written.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * Writes each habit: a stored habit (with a local id) is replaced in place, a new one is added,
 * and the new row id is kept on the habit.
 */
class ReplaceHabits(habits: List<Habit>) : AsyncDatabaseListTransaction<Habit>(habits) {

    private val mapper = HabitDataMapper()

    override fun countItem(item: Habit): Int {
        // replace returns -1 on failure. In that case the item counts 0 and its localId stays
        // unchanged.
        val rowId = database.replace("habits", null, mapper.toContentValues(item))
        if (rowId <= 0) return 0
        // Keeping the row id on the habit makes the next write of the same object replace this row
        // instead of adding a duplicate.
        item.localId = rowId
        return 1
    }
}
