/*
 * Converts between a list of HeartRate samples and a JSON array of value and time-offset records,
 * each offset being seconds counted from a session start. Reading adds each stored offset to the
 * given timestamp, or treats the offset as absolute seconds when no timestamp is given. Writing
 * sorts the samples by time and subtracts the session time, or the earliest sample's time when no
 * session time is given. An IOException from LoganSquare is logged in both directions instead of
 * being thrown.
 */
package velrato.android.activity_core.domain.model.activityheartratesession

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject

class HeartRateJsonParser @Inject constructor() {

    /**
     * A null or empty string yields an empty list. A parse failure is logged, and whatever samples
     * were built are returned, which may be none.
     */
    fun fromJson(json: String?, timestamp: Timestamp?): List<HeartRate> {
        if (json.isNullOrEmpty()) {
            return emptyList()
        }
        val heartRates = mutableListOf<HeartRate>()
        try {
            val heartRateJsonModelList = LoganSquare.parseList(json, HeartRateJsonModel::class.java)
            for (heartRateJsonModel in heartRateJsonModelList) {
                val heartRateTimestamp = if (timestamp != null) {
                    // Example: a timestamp of 1000 s and an offset of 15 give a sample at 1015 s.
                    Timestamp.factory.fromSeconds(timestamp.toSeconds() + heartRateJsonModel.time_offset)
                } else {
                    Timestamp.factory.fromSeconds(heartRateJsonModel.time_offset)
                }
                val heartRate = HeartRate(heartRateJsonModel.value, heartRateTimestamp)
                heartRates.add(heartRate)
            }
        } catch (e: IOException) {
            Logger.recordException(e)
        }
        return heartRates
    }

    /**
     * A serialization failure is logged, and the empty string from the end of the method is
     * returned.
     */
    fun toJson(heartRates: List<HeartRate>, sessionTime: Timestamp?): String {
        try {
            val heartRateJsonModelList = mutableListOf<HeartRateJsonModel>()
            val sortedHeartRates = heartRates.sortedBy { it.timestamp.toSeconds() }
            // With a null sessionTime and an empty list, there is no earliest sample, so the empty
            // list is serialized directly.
            val sessionTimestampSeconds = sessionTime?.toSeconds()
                ?: sortedHeartRates.firstOrNull()?.timestamp?.toSeconds()
                ?: return LoganSquare.serialize(heartRateJsonModelList, HeartRateJsonModel::class.java)
            for (heartRate in sortedHeartRates) {

                val heartRateJsonModel = HeartRateJsonModel()
                heartRateJsonModel.value = heartRate.value
                // Example: with a null sessionTime and samples at 1010 s and 1000 s, the sorted
                // order is 1000 then 1010, the base is 1000, and the offsets written are 0 and 10.
                heartRateJsonModel.time_offset = heartRate.timestamp.toSeconds() - sessionTimestampSeconds
                heartRateJsonModelList.add(heartRateJsonModel)
            }
            return LoganSquare.serialize(heartRateJsonModelList, HeartRateJsonModel::class.java)
        } catch (e: IOException) {
            Logger.recordException(e)
        }
        return ""
    }
}
