/*
 * Deletes body metrics by their local _id, running one delete per list item and returning the
 * number of rows removed for that item.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric

class DeleteBodyMetricsByLocalId(bodyMetrics: List<BodyMetric>) : AsyncDatabaseListTransaction<BodyMetric>(bodyMetrics) {
    override fun countItem(item: BodyMetric): Int {
        val bodyMetric = item
        // This matches only the _id column, so other rows with the same remote id are left
        // untouched. An id with no row yields 0.
        return database.delete(
            "bodymetrics",
            "_id" + " = ?",
            arrayOf(bodyMetric.localId.toString())
        )
    }
}
