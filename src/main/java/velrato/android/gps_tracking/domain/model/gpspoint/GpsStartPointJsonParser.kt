/*
 * Serializes a GPS point's latitude, longitude and altitude into a start-point JSON string through
 * Gson, leaving out its timestamp; a new Gson is created on each call.
 */
package velrato.android.gps_tracking.domain.model.gpspoint

import com.google.gson.Gson
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel

object GpsStartPointJsonParser {

    fun toJson(gpsStartPoint: GpsPoint): String {
        return Gson().toJsonTree(
            TrainingSessionGpsStartPointJsonModel(
                lat = gpsStartPoint.latitude,
                lng = gpsStartPoint.longitude,
                alt = gpsStartPoint.altitude
            )
        ).toString()
    }

}
