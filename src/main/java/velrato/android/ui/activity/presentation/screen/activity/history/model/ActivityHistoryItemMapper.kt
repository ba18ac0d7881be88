/*
 * Turns one row of the joined history query into an ActivityHistoryItem. fromCursor reads the
 * columns every row shares, then builds the payload from the definition's activity type. A cardio
 * row gives duration, speed, distance, effort and a pre-formatted duration text. A strength row
 * gives the set type and per-set arrays. The injected units and formatter must be set before
 * fromCursor is called, because the cardio branch reads them.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.extensions.repeat
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem.CardioTypeData
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem.StrengthTypeData
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem.TypeData
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActivityHistoryItemMapper @Inject constructor() :
    Mapper(), Mapper.CursorMapper<ActivityHistoryItem> {

    @Inject
    lateinit var velocityUnit: VelocityUnit

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var durationFormatter: DurationFormatter

    /**
     * Expects the cursor on a row that has the activity columns plus the joined activitytype,
     * hasdistance and usesweights columns, as ActivityHistoryRepository selects them.
     */
    override fun fromCursor(cursor: Cursor): ActivityHistoryItem {
        val id = CursorHelper.getLong(cursor, "_id")
        val timestamp = CursorHelper.getLong(cursor, ActivityTable.TIMESTAMP)
        val name = CursorHelper.getString(cursor, ActivityTable.PERSONAL_NOTE)
        val type = Type.fromId(CursorHelper.getInt(cursor, "activitytype"))

        val data: TypeData = when (type) {
            Type.CARDIO -> {
                // The stored duration is in whole seconds, so 1830 means 30 minutes 30 seconds.
                val duration =
                    Duration(CursorHelper.getLong(cursor, ActivityTable.DURATION), TimeUnit.SECONDS)
                // The stored float is wrapped with the injected unit; the row itself carries no
                // unit.
                val velocity = Velocity(CursorHelper.getFloat(cursor, ActivityTable.SPEED), velocityUnit)
                val distance = Distance(CursorHelper.getFloat(cursor, ActivityTable.DISTANCE), distanceUnit)
                val hasDistance = CursorHelper.getBoolean(cursor, "hasdistance")
                // The KCAL column fills the effort field.
                val effort = CursorHelper.getInt(cursor, ActivityTable.KCAL)

                // The text is computed once per row in the TECHNICAL format and kept next to the
                // Duration it came from.
                val durationText =
                    durationFormatter.format(
                        duration,
                        DurationFormatter.DurationFormat.TECHNICAL
                    )
                CardioTypeData(
                    duration,
                    durationText,
                    distance,
                    hasDistance,
                    velocity,
                    effort
                )
            }

            Type.STRENGTH -> {
                val setType = SetType.fromId(CursorHelper.getInt(cursor, ActivityTable.SET_TYPE))
                // Reps and weights are stored as byte blobs and unpacked by BitFiddling, while
                // seconds per set are read as an int array directly.
                val setReps = BitFiddling.bytesToIntArray(CursorHelper.getBlob(cursor, ActivityTable.REPS))
                val setSecondsInSets = CursorHelper.getIntArray(cursor, ActivityTable.SECONDS_IN_SETS)
                var setWeights = BitFiddling.bytesToFloatArray(CursorHelper.getBlob(cursor, ActivityTable.WEIGHTS))
                val usesWeights = CursorHelper.getBoolean(cursor, "usesweights")
                // Without stored weights, every set gets a weight of zero
                if (setWeights.isEmpty()) {
                    // The set count is the longer of the two other arrays, so 3 rep entries and 0
                    // seconds entries give three zero weights.
                    val amountSets = setReps.size.coerceAtLeast(setSecondsInSets.size)
                    setWeights = FloatArray(amountSets)
                    repeat(amountSets) {
                        setWeights[it] = 0f
                    }
                }

                StrengthTypeData(
                    setType,
                    setReps,
                    setSecondsInSets,
                    setWeights,
                    usesWeights
                )
            }
        }

        // The stored timestamp is read as epoch milliseconds and turned into a Timestamp here.
        return ActivityHistoryItem(
            id, Timestamp.Factory.fromMillis(timestamp), name, data
        )
    }
}
