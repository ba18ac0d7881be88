/*
 * Writes a single client's current field values over its stored coach_client row.
 */
package velrato.android.coaching.domain.db.client.operation

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

class UpdateCoachClient(coachClient: CoachClient, val mapper: Mapper.ContentValuesMapper<CoachClient>) : AsyncDatabaseListTransaction<CoachClient>(listOf(coachClient)) {

    /**
     * The row is found by _id equal to localId, and the result is the count of rows updated, 0
     * when none matched; no row is inserted.
     */
    override fun countItem(item: CoachClient): Int {
        val whereArgs = arrayOf(item.localId.toString())

        return database.update(
            "coach_client",
            mapper.toContentValues(item),
            "_id = ?",
            whereArgs
        )
    }
}
