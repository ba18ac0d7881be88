package velrato.android.gps_tracking.domain.model.gpspoint

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A point with GPS coordinates.
 *
 * Altitude is expressed in meters.
 *
 * The timestamp is optional.
 */
data class GpsPoint(
    val latitude: Double,
    val longitude: Double,
    val altitude: Int,
    val timestampSeconds: Long?
) {

    /**
     * Calculates the distance from a point to another in meters.
     * The altitudes are only taken into account when [includeAltitude] is true.
     */
    @Suppress("LocalVariableName")
    fun distanceTo(
        toPoint: GpsPoint,
        includeAltitude: Boolean
    ): Double {
        // Points are placed on a sphere of this radius plus altitude, and the straight line
        // between them is returned, not the arc along the surface.
        val r = 6371000 // radius of the earth in meters
        val altitude1 = if (includeAltitude) altitude else 0
        val altitude2 = if (includeAltitude) toPoint.altitude else 0

        val lat1 = this.latitude * (PI / 180)
        val lon1 = this.longitude * (PI / 180)
        val x1 = ((r + altitude1) * cos(lat1) * cos(lon1))
        val y1 = ((r + altitude1) * cos(lat1) * sin(lon1))
        val z1 = ((r + altitude1) * sin(lat1))

        val lat2 = toPoint.latitude * (PI / 180)
        val lon2 = toPoint.longitude * (PI / 180)
        val x2 = ((r + altitude2) * cos(lat2) * cos(lon2))
        val y2 = ((r + altitude2) * cos(lat2) * sin(lon2))
        val z2 = ((r + altitude2) * sin(lat2))

        // Chord length: for 0.001 degrees of latitude apart this is about 111 m, close to the
        // surface distance at short range.
        return sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2) + (z1 - z2).pow(2))
    }

    companion object {

        /**
         * A fixed fallback point with altitude 1 and no timestamp.
         */
        val DEFAULT_POINT = GpsPoint(52.36845347932194, 4.8840516603916795, 1, null)
    }
}
