/*
 * Deletes body metrics by their remote id, running one delete per list item and returning the
 * number of rows removed for that item.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric

/**
 * Be careful using this! This is *not* the same as :DeleteBodyMetricsByLocalId
 */
class DeleteBodyMetricsByRemoteId(bodyMetrics: List<BodyMetric>) : AsyncDatabaseListTransaction<BodyMetric>(bodyMetrics) {
    override fun countItem(item: BodyMetric): Int {
        val deleted = item
        // This matches on the metricid column, so every local row carrying that remote id is
        // removed. Rows whose metricid is NULL never match an "= ?" clause.
        return database.delete(
            "bodymetrics",
            "metricid" + " = ?",
            arrayOf(deleted.remoteId.toString())
        )
    }
}
