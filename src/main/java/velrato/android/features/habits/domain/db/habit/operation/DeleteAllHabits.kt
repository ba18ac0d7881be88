/*
 * Empties the habits table and returns the number of rows deleted.
 */
package velrato.android.features.habits.domain.db.habit.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * A database operation that deletes all habits.
 */
class DeleteAllHabits : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("habits", null, null)
    }
}
