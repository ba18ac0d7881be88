package velrato.android.gps_tracking.domain.model.gpspoint

import kotlin.math.roundToInt

object GpsPathValidator {

    /**
     * We determine a maximum allowed distance from the middle of the path,
     * and then check if at least 10% of the points are beyond this distance.
     */
    fun hasOutlierPoints(gpsData: List<GpsPoint>): Boolean {
        // The middle is the plain average of latitude, longitude and altitude, with altitude
        // rounded to whole meters.
        val middlePoint = gpsData
            .let { path ->
                val lat = path
                    .map(GpsPoint::latitude)
                    .average()
                val lon = path
                    .map(GpsPoint::longitude)
                    .average()
                val alt = path
                    .map(GpsPoint::altitude)
                    .average()
                GpsPoint(lat, lon, alt.roundToInt(), null)
            }

        return gpsData
            // Is the point more than 50m away from the middle of the path?
            .count { middlePoint.distanceTo(it, false) > 50 }
            // At least 10% of the points
            .let { it >= gpsData.size * 10f / 100 }
    }
}
