/*
 * Writes body metrics into the bodymetrics table one item at a time, so that each stored metric
 * replaces any live entry of the same type for that user on the same day. A valid item gets two
 * deletes and then an insert, in that order. Invalid items are skipped. Each item counts 1 when
 * its insert succeeds and 0 otherwise.
 */
package velrato.android.features.progress.domain.db.bodymetric.operation

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.extensions.putIfPositive
import velrato.android.common.injection.CommonInjector
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import velrato.android.features.progress.injection.component.DaggerProgressDatabaseComponent
import javax.inject.Inject

class InsertBodyMetrics(bodyMetrics: List<BodyMetric>) : AsyncDatabaseListTransaction<BodyMetric>(bodyMetrics) {

    @Inject lateinit var mapper: BodyMetricMapper

    init {
        // Injection runs in the constructor, so the lateinit mapper is set before the instance is
        // used.
        DaggerProgressDatabaseComponent.builder().applicationComponent(CommonInjector.getApplicationComponent()).build().inject(this)
    }

    override fun countItem(item: BodyMetric): Int {
        val bodyMetric = item

        // Items failing isValid touch no rows and count as 0.
        if (bodyMetric.isValid) {
            // The window runs from midnight of the metric's own day to the value endOfDay returns.
            // For a metric at 14:30, every non-deleted row of the same type and user from 00:00:00
            // to that day's end is removed. Rows flagged deleted in that window are kept.
            val timestamp = bodyMetric.timestamp

            // Delete all non-deleted metrics of this type for this user on the same day
            database.delete(
                "bodymetrics",
                "type == ? " +
                    "AND " + "user_id = ? " +
                    "AND " + "deleted == 0 " +
                    "AND " + "timestamp >= ? " +
                    "AND " + "timestamp <= ?",
                arrayOf(
                    bodyMetric.type,
                    bodyMetric.userId.toString(),
                    timestamp.withTimeOfDay(0, 0, 0).toMillis().toString(),
                    timestamp.endOfDay().toMillis().toString()
                )
            )

            // Get rid of deleted records that were never added to remote.
            database.delete(
                "bodymetrics",
                "deleted == 1 " +
                    "AND " + "metricid IS NULL",
                null
            )

            // The row is built only after both deletes, so the same-day delete cannot remove the
            // new row.
            val contentValues = ContentValues()
            contentValues.putIfPositive("metricid", bodyMetric.remoteId)
            contentValues.put("user_id", bodyMetric.userId)
            contentValues.put("type", bodyMetric.type)
            contentValues.put("value", bodyMetric.value)
            contentValues.put("unit", bodyMetric.unit)
            contentValues.put("deleted", bodyMetric.deleted)
            contentValues.put("timestamp", bodyMetric.timestamp.toMillis())
            contentValues.put("modified", bodyMetric.modified.toMillis())
            contentValues.put("manual", bodyMetric.manual)

            // insert returning -1 maps to 0, and any real row id maps to 1.
            return if (database.insert("bodymetrics", null, contentValues) == -1L) 0 else 1
        }

        return 0
    }
}
