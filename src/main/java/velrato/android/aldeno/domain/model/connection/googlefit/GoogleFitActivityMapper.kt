/*
 * Builds one Activity from the data sets of a Google Fit bucket. The summary point gives the
 * activity code, the start and the duration, and the other data types give steps, calories and
 * distance. The code is matched to a GoogleFitActivityTypes entry, the distance is converted to
 * the user's distance unit, and an average speed is derived from distance and duration.
 */
package velrato.android.aldeno.domain.model.connection.googlefit

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.Field
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.unitsystem.LengthUnitSystem
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Turns a Google Fit bucket (one activity type of one day) into a done activity of the user,
 * with distance and speed in the user's units.
 */
class GoogleFitActivityMapper @Inject constructor() {

    @Inject
    lateinit var distanceConverter: DistanceConverter

    @Inject
    lateinit var lengthUnitSystem: LengthUnitSystem

    @Inject
    lateinit var velocityUnit: VelocityUnit

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Null when the bucket holds no activity summary or its Google Fit type has no definition.
     */
    fun fromActivitySummary(bucket: Bucket): Activity? {
        // Each value keeps its default when the bucket holds no point of that type, so a missing
        // step count gives 0 steps and a missing distance gives 0 km.
        var googleFitId: Int? = null
        var durationMillis = 0L
        var startMillis = 0L
        var steps = 0
        var kcal = 0f
        var meters = 0f
        for (dataSet in bucket.dataSets) {
            for (dataPoint in dataSet.dataPoints) {
                // Every point overwrites the value for its type, so when a data set holds several
                // points, the last point wins.
                when (dataSet.dataType.name) {
                    "com.google.activity.summary" -> {
                        googleFitId = dataPoint.getValue(Field.FIELD_ACTIVITY).asInt()
                        startMillis = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
                        durationMillis = dataPoint.getEndTime(TimeUnit.MILLISECONDS) - startMillis
                    }
                    "com.google.step_count.delta" -> steps = dataPoint.getValue(Field.FIELD_STEPS).asInt()
                    "com.google.calories.expended" -> kcal = dataPoint.getValue(Field.FIELD_CALORIES).asFloat()
                    "com.google.distance.delta" -> meters = dataPoint.getValue(Field.FIELD_DISTANCE).asFloat()
                }
            }
        }
        // The first enum entry with the summary's code is used, and its aldenoActDefId becomes the
        // activity's definition id.
        val type = GoogleFitActivityTypes.values().find { it.googleFitId == googleFitId } ?: return null

        val km = meters / 1000f
        // For example, 5000 m becomes 5 km and is kept as is, unless the user's unit is MILES, in
        // which case kmToMiles(5) is stored instead.
        val distance = if (distanceUnit == DistanceUnit.MILES) {
            Distance(distanceConverter.kmToMiles(km), DistanceUnit.MILES)
        } else {
            Distance(km, DistanceUnit.KM)
        }
        val hours = durationMillis / 3_600_000f
        // The speed unit follows the distance's unit, so speed and distance always use matching
        // units.
        val speedUnit = if (distance.unit == DistanceUnit.KM) VelocityUnit.KPH else VelocityUnit.MPH
        // For example, 30 minutes is 1_800_000 ms, so hours is 0.5 and 5 km gives 10 KPH. A zero
        // duration yields 0 instead of a division by zero.
        val velocity = Velocity(if (hours > 0) distance.value / hours else 0f, speedUnit)

        // Calories are truncated, so 245.8 becomes 245. The start time comes from the summary
        // point, the current time is read once per call, and a new random UUID is generated on
        // every call, so mapping the same bucket twice gives two distinct ids.
        return Activity(null, null, type.aldenoActDefId.toLong(), userDetails.userId.toLong(), 0, steps,
            Duration(durationMillis, TimeUnit.MILLISECONDS), true, kcal.toInt(), velocity, distance,
            null, null, null, null, null, 0, Timestamp.fromMillis(startMillis),
            Timestamp.factory.now(), ArrayList(), SetType.SECONDS, null, null, null, ExternalOrigin.GOOGLE_FIT, false,
            UUID.randomUUID().toString(), null, null, true, false)
    }
}
