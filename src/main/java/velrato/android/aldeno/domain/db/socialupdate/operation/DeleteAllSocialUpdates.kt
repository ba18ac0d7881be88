/*
 * Deletes every row of the socialupdate table and returns the delete call's result.
 */
package velrato.android.aldeno.domain.db.socialupdate.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class DeleteAllSocialUpdates : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        return database.delete("socialupdate", null, null)
    }
}
