package velrato.android.coaching.domain.db.client.operation

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Replaces CaltaDor in the database
 * - If the item exists already, update it,
 * - Otherwise, insert it into the database
 * When the stored item is the selected client, the listener is notified
 */
class ReplaceCaltaDor(caltaDor: List<CoachClient>, val mapper: Mapper.ContentValuesMapper<CoachClient>, val onReplaced: (CoachClient) -> Unit) : AsyncDatabaseListTransaction<CoachClient>(caltaDor) {

    /**
     * Returns 1 when the row was stored and 0 when the replace failed, so the caller can count
     * stored items.
     */
    override fun countItem(item: CoachClient): Int {
        // Insert or update the item in the database
        val id: Long = if (item.localId != null && database.update(
                "coach_client",
                mapper.toContentValues(item),
                entityIdClause("_id", item.localId),
                longArgs(item.localId)
            ) > 0
        ) {
            // Update matched a row, so the existing local id stays valid.
            item.localId!!
        } else {
            // No local id or no matching row: replace inserts, or swaps out a row that clashes on
            // the unique member_id. Returns -1 on failure.
            database.replace("coach_client", null, mapper.toContentValues(item))
        }

        // Notify the listener of the replaced item
        if (id > 0) {
            // Writes the row id back so the caller's item carries the local id it was stored
            // under.
            item.localId = id

            val localId = item.localId
            val remoteId = item.memberId

            // Check if this is the selected client
            val selectedClientRemoteId = VelratoAppBase.prefs.getInt("selected_coach_client.member_id", -1)
            val selectedClientLocalId = VelratoAppBase.prefs.getInt("selected_coach_client.local_member_id", -1)
            // A match on either the remote or the local id counts, since a client not yet synced
            // has no remote id; -1 from prefs means none is selected.
            if (remoteId == selectedClientRemoteId.toLong() || localId == selectedClientLocalId.toLong()) {
                onReplaced(item)
            }
        }

        return if (id > 0) 1 else 0
    }
}
