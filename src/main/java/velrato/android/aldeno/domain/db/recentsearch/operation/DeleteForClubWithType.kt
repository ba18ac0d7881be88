package velrato.android.aldeno.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem.ResultType

class DeleteForClubWithType(
    private val clubId: Long,
    private val resultTypes: Set<ResultType>
) : AsyncDatabaseTransaction() {

    /**
     * Removes this club's recent searches whose type is one of the given result types.
     */
    override fun countAffected(): Int {
        // The type values are quoted and joined by ", " inside IN (...); an empty set yields
        // "IN ()".
        return database.delete(
            "recent_search",
            "club_id = " +
                clubId +
                " AND type IN (" +
                resultTypes.joinToString { "'" + it.technicalValue + "'" } +
                ')',
            null
        )
    }
}
