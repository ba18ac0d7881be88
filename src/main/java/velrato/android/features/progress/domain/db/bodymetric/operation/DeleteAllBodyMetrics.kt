/*
 * Removes every row of the bodymetrics table with an unfiltered delete and returns how many rows
 * were deleted.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllBodyMetrics : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("bodymetrics", null, null)
    }
}
