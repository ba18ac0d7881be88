/*
 * Empties the bodymetricdef table with an unfiltered delete and returns how many rows were
 * removed.
 */
package velrato.android.features.progress.domain.db.bodymetricdefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllBodyMetricDefinitions : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        return database.delete("bodymetricdef", null, null)
    }
}
