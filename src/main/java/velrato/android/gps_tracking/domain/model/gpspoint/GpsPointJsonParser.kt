package velrato.android.gps_tracking.domain.model.gpspoint

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import kotlin.math.pow
import kotlin.math.roundToInt

object GpsPointJsonParser {

    /**
     * 10^5, so 52.36845 degrees becomes 5236845 in integer units.
     */
    private val coordinateMultiplication = 10.0.pow(5) // five decimal places

    /**
     * Takes a GPS path as a list of [GpsPoint] points and a starting timestamp and
     * creates the JSON by transforming absolute GPS coordinates into relative
     * coordinates with a precision of 5 decimal points.
     * Returns null when the path is empty or not accepted by [GpsPathValidator].
     * @param gpsPath
     * @param startTimestamp
     */
    fun gpsPathToJson(
        gpsPath: List<GpsPoint>,
        startTimestamp: Timestamp
    ): String? {
        // Any path with no points 50 m or more from its middle is rejected here, as is an empty
        // one; only paths that pass are serialized.
        if (gpsPath.isEmpty() || !GpsPathValidator.hasOutlierPoints(gpsPath)) {
            return null
        }

        val firstPoint = gpsPath.first()
        // The first point rounded to the same integer units, so every delta below is an exact
        // integer difference.
        val startingPoint = GpsPoint(
            latitude = (firstPoint.latitude * coordinateMultiplication).roundToInt().toDouble(),
            longitude = (firstPoint.longitude * coordinateMultiplication).roundToInt().toDouble(),
            altitude = firstPoint.altitude,
            timestampSeconds = firstPoint.timestampSeconds
        )

        val relativeGpsPoints = gpsPath
            // Set the proper delta from starting point
            .map { gpsDataPoint ->
                GpsPoint(
                    // Set latitude delta
                    latitude = (gpsDataPoint.latitude * coordinateMultiplication).roundToInt() - startingPoint.latitude,

                    // Set longitude delta
                    longitude = (gpsDataPoint.longitude * coordinateMultiplication).roundToInt() - startingPoint.longitude,

                    // Set timestamp delta from start timestamp
                    timestampSeconds = gpsDataPoint.timestampSeconds!! - startTimestamp.toSeconds(),

                    // Set altitude delta
                    altitude = gpsDataPoint.altitude - startingPoint.altitude
                )
            }

        // Always non-empty here since the empty path returned earlier, so the null branch is not
        // reached.
        val jsonGpsData = if (relativeGpsPoints.isNotEmpty()) {
            relativeGpsPoints
                .sortedBy(GpsPoint::timestampSeconds)
                .map { gpsDataPoint ->
                    TrainingSessionGpsPointJsonModel(
                        lat = gpsDataPoint.latitude.roundToInt(),
                        lng = gpsDataPoint.longitude.roundToInt(),
                        alt = gpsDataPoint.altitude,
                        ts = gpsDataPoint.timestampSeconds!!
                    )
                }
                .toList()
        } else {
            null
        }

        return jsonGpsData
            ?.toJsonString()
    }

    /**
     * Transforms a list of [TrainingSessionGpsPointJsonModel] into a JSON String.
     */
    fun List<TrainingSessionGpsPointJsonModel>?.toJsonString(): String {
        // A new Moshi instance is built on every call.
        return Moshi.Builder()
            .build()
            .adapter<List<TrainingSessionGpsPointJsonModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    TrainingSessionGpsPointJsonModel::class.java
                )
            )
            .toJson(this)
    }

    /**
     * Transforms a string representing a list of [TrainingSessionGpsPointJsonModel]
     * into a list of [TrainingSessionGpsPointJsonModel].
     */
    fun fromJsonString(gpsData: String): List<TrainingSessionGpsPointJsonModel>? {
        // Returns what Moshi parses; malformed JSON throws rather than returning null.
        return Moshi.Builder()
            .build()
            .adapter<List<TrainingSessionGpsPointJsonModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    TrainingSessionGpsPointJsonModel::class.java
                )
            )
            .fromJson(gpsData)
    }
}
