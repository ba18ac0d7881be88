/*
 * Clears every activity definition, deleting instruction rows first, then all activitydef rows,
 * and returns only the activitydef count.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllActivityDefinitions : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        database.delete("instructions", null, null)
        return database.delete("activitydef", null, null)
    }
}
