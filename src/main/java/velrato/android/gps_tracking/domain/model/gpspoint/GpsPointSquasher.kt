/*
 * Squashes GPS points into one averaged point per 2000 ms of the list's time span: squash sizes
 * the bucket count, then the inherited squash runs and merge averages each bucket.
 */
package velrato.android.gps_tracking.domain.model.gpspoint

import velrato.android.common.data.ListSquasher
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import kotlin.math.ceil

class GpsPointSquasher @Inject constructor() : ListSquasher<GpsPoint>() {

    // One bucket per squash interval over the time span of the list being squashed.
    override var maxBuckets: Int = 1
        private set

    override fun squash(list: List<GpsPoint>): List<GpsPoint> {
        if (list.isNotEmpty()) {
            val spanMillis = list.last().toTimestamp().toMillis() - list.first().toTimestamp().toMillis()
            // E.g. a 5000 ms span gives 2.5, rounded up to 3 buckets, and a single point gives 1.
            // An empty list keeps the count from the previous call.
            maxBuckets = maxOf(1, ceil(spanMillis.toDouble() / getSquashIntervalMillis()).toInt())
        }
        return super.squash(list)
    }

    override fun GpsPoint.toTimestamp(): Timestamp {
        return Timestamp.Factory.fromSeconds(timestampSeconds!!)
    }

    override fun merge(bucket: List<GpsPoint>, bucketTimestamp: Timestamp): GpsPoint {
        val gpsPoints = bucket
        // Altitude is averaged as a double and then truncated, e.g. 10.7 becomes 10.
        return GpsPoint(
            latitude = gpsPoints.getAverage { item -> item.latitude },
            longitude = gpsPoints.getAverage { item -> item.longitude },
            altitude = gpsPoints.getAverage { item -> item.altitude.toDouble() }.toInt(),
            timestampSeconds = bucketTimestamp.toSeconds()
        )
    }

    fun List<GpsPoint>.getAverage(function: (GpsPoint) -> Double) = this.map(function).average()

    fun getSquashIntervalMillis() = 2000
}
