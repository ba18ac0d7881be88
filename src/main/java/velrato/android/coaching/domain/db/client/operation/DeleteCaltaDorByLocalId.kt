/*
 * Deletes each given client's row from coach_client by matching the _id column against the
 * client's localId.
 */
package velrato.android.coaching.domain.db.client.operation

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Removes [CoachClient]s from the database based on their local ID's
 */
class DeleteCaltaDorByLocalId(caltaDor: List<CoachClient>) : AsyncDatabaseListTransaction<CoachClient>(caltaDor) {

    /**
     * Returns how many rows the delete removed for this client, so 0 when no row has that local
     * id.
     */
    override fun countItem(coachClient: CoachClient): Int {
        val entityId = coachClient.localId

        return database.delete(
            "coach_client",
            entityIdClause("_id", entityId),
            longArgs(entityId)
        )
    }

}
