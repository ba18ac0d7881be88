/*
 * Records the server id for one body metric by writing metricid onto its row in the bodymetrics
 * table, which is found by its local _id.
 */
package velrato.android.features.progress.domain.db.bodymetricdefinition.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric

class SetRemoteId(val bodyMetric: BodyMetric, val remoteId: Long) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        // Non-positive ids such as 0 or -1 are ignored and report 0 rows changed, with no write
        // made.
        if (remoteId <= 0) {
            return 0
        }

        val contentValues = ContentValues()
        contentValues.put("metricid", remoteId)

        // This throws if the metric has no local id. Otherwise the result is the number of rows
        // the update changed.
        val localId = bodyMetric.localId!!
        return database.update(
            "bodymetrics",
            contentValues,
            entityIdClause("_id", localId),
            longArgs(localId)
        )
    }
}
