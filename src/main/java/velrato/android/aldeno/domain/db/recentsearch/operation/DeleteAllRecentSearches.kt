/*
 * Deletes every row of the recent_search table and returns the delete call's result.
 */
package velrato.android.aldeno.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllRecentSearches : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("recent_search", null, null)
    }
}
