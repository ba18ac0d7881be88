package velrato.android.gps_tracking.domain.model.gpspoint

import velrato.android.common.data.ListSquasher
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Groups GPS points into 2000 ms windows and replaces each group with one point holding the
 * averaged position.
 */
class GpsPointSquasher @Inject constructor() : ListSquasher() {

    override fun getTimestamp(item: Any): Timestamp {
        item as GpsPoint
        // Throws if a point has no timestamp, so only timestamped points may be squashed.
        return Timestamp.Factory.fromSeconds(item.timestampSeconds!!)
    }

    override fun getNewItemBasedOnAverages(items: List<Any>, timestamp: Timestamp): Any {
        @Suppress("UNCHECKED_CAST") val gpsPoints = items as List<GpsPoint>
        return GpsPoint(
            latitude = gpsPoints.getAverage { item -> item.latitude },
            longitude = gpsPoints.getAverage { item -> item.longitude },
            altitude = gpsPoints.getAverage { item -> item.altitude.toDouble() }.toInt(),
            timestampSeconds = timestamp.toSeconds()
        )
    }

    fun List<GpsPoint>.getAverage(function: (GpsPoint) -> Double) = this.map(function).average()

    override fun getSquashIntervalMillis() = 2000
}
