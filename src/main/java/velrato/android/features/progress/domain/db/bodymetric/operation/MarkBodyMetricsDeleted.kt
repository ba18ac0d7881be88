/*
 * Deletes body metrics. A row that has a remote id is kept but flagged deleted, while a row that
 * never got one is removed outright. Each item returns the number of rows it updated or deleted.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric

class MarkBodyMetricsDeleted(bodyMetrics: List<BodyMetric>) : AsyncDatabaseListTransaction<BodyMetric>(bodyMetrics) {
    override fun countItem(item: BodyMetric): Int {
        val bodyMetric = item
        val remoteId = bodyMetric.remoteId

        // With a remote id, the row is matched by metricid, flagged deleted and stamped with the
        // current time as modified, so it stays in the table.
        return if (remoteId != null) {
            val contentValues = ContentValues()
            contentValues.put("deleted", 1)
            contentValues.put("modified", System.currentTimeMillis())

            database.update(
                "bodymetrics",
                contentValues,
                entityIdClause("metricid", remoteId),
                longArgs(remoteId)
            )
        } else {
            // Never synced to remote, so it can be removed right away
            val localId = bodyMetric.localId!!
            database.delete("bodymetrics", entityIdClause("_id", localId), longArgs(localId))
        }
    }
}
