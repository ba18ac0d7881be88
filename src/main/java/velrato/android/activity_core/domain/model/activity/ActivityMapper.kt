/*
 * Converts activities between three forms: database cursor rows, the API JSON model (singly or as
 * a list), and ContentValues for writing rows back. The injected velocity, distance and weight
 * units tag raw numbers read from either source, so they must be injected before any conversion
 * call. Strength sets are stored as parallel per-set arrays (amounts, weights, rests) and rebuilt
 * into StrengthSet objects by index, with defaults when the side arrays are shorter than the
 * amounts. The set type decides whether amounts live in the reps blob or the seconds-in-sets
 * column, and toContentValues writes back the same split.
 */
package velrato.android.activity_core.domain.model.activity

import android.content.ContentValues
import android.database.Cursor
import android.provider.BaseColumns
import android.text.TextUtils
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.extensions.putIfPositive
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActivityMapper @Inject constructor(
) : Mapper(), Mapper.CursorMapper<Activity>, Mapper.ContentValuesMapper<Activity>,
    Mapper.JsonModelMapper<ActivityJsonModel, Activity>, Mapper.JsonRequestBodyMapper<ActivityJsonRequestBody, Activity> {

    /**
     * This unit and distanceUnit only tag the stored speed and distance numbers; no conversion
     * happens here. Reading any of these lateinit fields before injection throws.
     */
    @Inject
    lateinit var velocityUnit: VelocityUnit
    @Inject
    lateinit var distanceUnit: DistanceUnit
    /**
     * Tags every per-set weight read from a row or JSON, except the placeholder set fromCursor
     * creates for empty rows, which is fixed to kilograms.
     */
    @Inject
    lateinit var weightUnit: WeightUnit

    /**
     * Keeps input order. Each element goes through fromJsonModel, so a failure there, such as a
     * missing kcal, aborts the whole list.
     */
    override fun fromJsonModels(jsonModels: List<ActivityJsonModel>): List<Activity> {
        return jsonModels.mapTo(ArrayList()) { fromJsonModel(it) }
    }

    /**
     * Reads the row at the cursor's current position, so the cursor must already be on a row. The
     * duration column holds whole seconds.
     */
    override fun fromCursor(cursor: Cursor): Activity {
        val duration = Duration(CursorHelper.getLong(cursor, ActivityTable.DURATION), TimeUnit.SECONDS)
        val velocity = Velocity(CursorHelper.getFloat(cursor, ActivityTable.SPEED), velocityUnit)
        val distance = Distance(CursorHelper.getFloat(cursor, ActivityTable.DISTANCE), distanceUnit)

        val strengthSets = ArrayList<StrengthSet>()
        val setType = SetType.fromId(CursorHelper.getInt(cursor, ActivityTable.SET_TYPE))
        // The weights blob is decoded once here and shared by both set-type branches, as are the
        // rests.
        val weights = BitFiddling.bytesToFloatArray(CursorHelper.getBlob(cursor, ActivityTable.WEIGHTS))
        val restsAfterSets = CursorHelper.getIntArray(cursor, ActivityTable.RESTS_AFTER_SETS)
        // Only REPS and SECONDS build sets; any other set type leaves the set list empty.
        if (setType == SetType.REPS) {
            val reps = BitFiddling.bytesToIntArray(CursorHelper.getBlob(cursor, ActivityTable.REPS))
            val repsEmpty = reps.isEmpty()
            // A REPS row with no stored reps still gets one placeholder set with amount 1, zero
            // weight in kilograms and 30 s rest, so callers never see an empty set list for this
            // type.
            if (repsEmpty) {
                val dummyWeight = Weight(0.0f, WeightUnit.KG)
                strengthSets.add(StrengthSet(1, dummyWeight, SetType.REPS, 30
                ))
            } else {
                for (repsIndex in reps.indices) {
                    val rep = reps[repsIndex]
                    // The weight and rest arrays may be shorter than the amounts; missing entries
                    // default to 0.0 weight and 30 s rest. Example: reps [10, 8, 6] with weights
                    // [40.0, 42.5] and no rests gives a third set of 6 reps at 0.0, and all three
                    // sets rest 30 s.
                    val weightValue = if (repsIndex < weights.size) weights[repsIndex] else 0.0f
                    val weight = Weight(weightValue, weightUnit)
                    val rest = if (repsIndex < restsAfterSets.size) restsAfterSets[repsIndex] else 30
                    strengthSets.add(StrengthSet(rep, weight, SetType.REPS, rest))
                }
            }
        } else if (setType == SetType.SECONDS) {
            // Seconds-based amounts come from a separate column but follow the same placeholder
            // and default rules as reps.
            val secondsInSets = CursorHelper.getIntArray(cursor, ActivityTable.SECONDS_IN_SETS)
            if (secondsInSets.isEmpty()) {
                val dummyWeight = Weight(0.0f, WeightUnit.KG)
                strengthSets.add(StrengthSet(1, dummyWeight, SetType.SECONDS, 30))
            } else {
                for (secondsIndex in secondsInSets.indices) {
                    val second = secondsInSets[secondsIndex]
                    val weightValue = if (secondsIndex < weights.size) weights[secondsIndex] else 0.0f
                    val weight = Weight(weightValue, weightUnit)
                    val rest = if (secondsIndex < restsAfterSets.size) restsAfterSets[secondsIndex] else 30
                    strengthSets.add(StrengthSet(second, weight, SetType.SECONDS, rest))
                }
            }
        }

        val timestampMillis = CursorHelper.getLong(cursor, ActivityTable.TIMESTAMP)
        // A stored timestamp of 0 or below means none was recorded, so it becomes null. The
        // modified value has no such check and is always converted.
        val timestamp = if (timestampMillis > 0) Timestamp.Factory.fromMillis(timestampMillis) else null
        val modified = Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, ActivityTable.MODIFIED))

        // The instance id column is read by the literal name "actinstid", the same key
        // toContentValues writes.
        return Activity(
            id = CursorHelper.getLong(cursor, BaseColumns._ID),
            activityInstanceId = CursorHelper.getLongOrNull(cursor, "actinstid"),
            activityDefinitionId = CursorHelper.getLong(cursor, ActivityTable.ACTIVITY_DEFINITION_ID),
            userId = CursorHelper.getLongOrNull(cursor, ActivityTable.USER_ID),
            restAfterExercise = CursorHelper.getInt(cursor, ActivityTable.INST_REST_AFTER_EXERCISE),
            steps = CursorHelper.getInt(cursor, ActivityTable.STEPS),
            duration = duration,
            isDone = CursorHelper.getBoolean(cursor, ActivityTable.DONE),
            kcal = CursorHelper.getInt(cursor, ActivityTable.KCAL),
            velocity = velocity,
            distance = distance,
            planInstanceLocalId = CursorHelper.getLongOrNull(cursor, ActivityTable.PLANINST_LOCAL_ID),
            planInstanceId = CursorHelper.getLongOrNull(cursor, ActivityTable.PLANINST_ID),
            planDefinitionLocalId = CursorHelper.getLongOrNull(cursor, ActivityTable.PLAN_DEFINITION_LOCAL_ID),
            planDefinitionId = CursorHelper.getLongOrNull(cursor, ActivityTable.PLAN_ID),
            planDayIndex = CursorHelper.getIntOrNull(cursor, ActivityTable.DAY_ID),
            order = CursorHelper.getInt(cursor, ActivityTable.ORD),
            timestamp = timestamp,
            modified = modified,
            sets = strengthSets,
            setType = setType,
            coachNote = CursorHelper.getString(cursor, ActivityTable.COACH_NOTE),
            personalNote = CursorHelper.getString(cursor, ActivityTable.PERSONAL_NOTE),
            externalActivityId = CursorHelper.getString(cursor, ActivityTable.EXTERNAL_ACTIVITY_ID),
            externalOrigin = ExternalOrigin.fromTechnicalName(CursorHelper.getString(cursor, ActivityTable.EXTERNAL_ORIGIN)),
            linkedToNextInOrder = CursorHelper.getBoolean(cursor, ActivityTable.LINKED_TO_NEXT_IN_ORDER),
            clientId = CursorHelper.getString(cursor, ActivityTable.CLIENT_ID),
            eventId = CursorHelper.getString(cursor, ActivityTable.EVENT_ID),
            originalActivityInstanceId = CursorHelper.getLongOrNull(cursor, ActivityTable.ORIGINAL_ACTIVITY_INSTANCE_ID),
            dirty = CursorHelper.getBoolean(cursor, ActivityTable.DIRTY),
            deleted = CursorHelper.getBoolean(cursor, ActivityTable.DELETED))
    }

	/**
	 * Builds an activity not yet stored locally: local ids, client id and original instance id are
	 * null and dirty is false. JSON durations and timestamps are in seconds. kcal must be present,
	 * or the non-null assertion throws.
	 */
	override fun fromJsonModel(jsonModel: ActivityJsonModel): Activity {
        var duration = Duration(jsonModel.duration ?: 0L, TimeUnit.SECONDS)
        val timestamp = jsonModel.timestamp?.let { Timestamp.Factory.fromSeconds(it) }
        val modified = Timestamp.Factory.fromSeconds(jsonModel.timestamp_edit)
        val velocity = Velocity(jsonModel.speed ?: 0.0f, velocityUnit)
        val distance = Distance(jsonModel.distance ?: 0.0f, distanceUnit)

        val strengthSets = ArrayList<StrengthSet>()
        // time_based true selects set type id 1; false or missing selects id 0.
        val setType = SetType.fromId(if (jsonModel.time_based == true) 1 else 0)
        if (setType == SetType.REPS) {
            val reps = jsonModel.reps
			// Unlike fromCursor, missing or empty reps produce no placeholder set, and the
			// duration keeps its base value.
			if (reps != null && reps.isNotEmpty()) {
				val strengthDuration = jsonModel.strength_duration
				// A positive strength_duration replaces the general duration, but only when sets
				// exist. Example: duration 900 with strength_duration 600 gives 600 s; a
				// strength_duration of 0 or null keeps 900.
				duration = if (strengthDuration == null || strengthDuration <= 0) duration else Duration(strengthDuration, TimeUnit.SECONDS)
				for (repsIndex in reps.indices) {
					val rep = reps[repsIndex]
					// A missing or short weights list gives 0.0 for that set; a missing or short
					// rest_sets list gives 30.
					val weight = Weight(jsonModel.weights?.let { if (repsIndex < it.size) it[repsIndex] else 0.0f } ?: 0.0f, weightUnit)
					val rest = jsonModel.rest_sets?.let { if (repsIndex < it.size) it[repsIndex] else 30 } ?: 30
					strengthSets.add(StrengthSet(rep, weight, SetType.REPS, rest))
				}
			}
        } else if (setType == SetType.SECONDS) {
            // Same rules as the REPS branch, with amounts taken from time_reps.
            val secondsInSets = jsonModel.time_reps
			if (secondsInSets != null && secondsInSets.isNotEmpty()) {
				val strengthDuration = jsonModel.strength_duration
				duration = if (strengthDuration == null || strengthDuration <= 0) duration else Duration(strengthDuration, TimeUnit.SECONDS)
				for (index in secondsInSets.indices) {
					val seconds = secondsInSets[index]
					val weight = Weight(jsonModel.weights?.let { if (index < it.size) it[index] else 0.0f } ?: 0.0f, weightUnit)
					val rest = jsonModel.rest_sets?.let { if (index < it.size) it[index] else 30 } ?: 30
					strengthSets.add(StrengthSet(seconds, weight, SetType.SECONDS, rest))
				}
			}
		}

        val externalOrigin = ExternalOrigin.fromTechnicalName(jsonModel.external_origin)
        // Orders of 1 or below, including 0 and negatives, are clamped to 1.
        var order = jsonModel.order
        if (order <= 1) {
            order = 1
        }

        val note = jsonModel.note
        // An empty note counts as no coach note.
        val coachNote = if (note == null || note.isEmpty()) null else note

        return Activity(
            id = null,
            activityInstanceId = jsonModel.act_inst_id,
            activityDefinitionId = jsonModel.act_id,
            userId = jsonModel.user_id,
            duration = duration,
            isDone = jsonModel.done == 1,
            kcal = jsonModel.kcal!!,
            velocity = velocity,
            distance = distance,
            planInstanceLocalId = null,
            planInstanceId = jsonModel.plan_inst_id,
            planDefinitionLocalId = null,
            planDefinitionId = jsonModel.plan_id,
            planDayIndex = jsonModel.plan_day_index,
            order = order,
            timestamp = timestamp,
            modified = modified,
            sets = strengthSets,
            setType = setType,
            coachNote = coachNote,
            personalNote = jsonModel.personal_note,
            externalActivityId = jsonModel.external_activity_id,
            externalOrigin = externalOrigin,
            linkedToNextInOrder = jsonModel.superset_with_next_act ?: false,
            clientId = null,
            eventId = jsonModel.event_id,
            originalActivityInstanceId = null,
            dirty = false,
            restAfterExercise = jsonModel.rest_after_exercise,
            steps = jsonModel.steps,
            deleted = jsonModel.deleted == 1
        )
    }

    /**
     * Builds the values for inserting or updating a row. The timestamp is written in milliseconds,
     * or as null when absent.
     */
    override fun toContentValues(activity: Activity): ContentValues {
        val cv = ContentValues()
        val timestamp = activity.timestamp?.toMillis()

        val repsArrayList = ArrayList<Int>()
        val weightArrayList = ArrayList<Float>()
        val restAfterSetsArrayList = ArrayList<Int>()
        // Splits the sets into parallel lists in set order, matching the per-index layout
        // fromCursor reads.
        activity.sets.forEach {
            repsArrayList.add(it.amount)
            weightArrayList.add(it.weight.value)
            restAfterSetsArrayList.add(it.order)
        }

        // The literal key "actinstid" must stay the same as the name fromCursor reads.
        cv.putIfPositive("actinstid", activity.activityInstanceId)
        cv.putIfPositive(ActivityTable.PLANINST_ID, activity.planInstanceId)
        cv.putIfPositive(ActivityTable.PLAN_ID, activity.planDefinitionId)

        cv.put(ActivityTable.ACTIVITY_DEFINITION_ID, activity.activityDefinitionId)
        cv.put(ActivityTable.USER_ID, activity.userId)

        cv.put(ActivityTable.PLAN_DEFINITION_LOCAL_ID, activity.planDefinitionLocalId)
        cv.put(ActivityTable.PLANINST_LOCAL_ID, activity.planInstanceLocalId)

        cv.put(ActivityTable.DAY_ID, activity.planDayIndex)
        cv.put(ActivityTable.ORD, activity.order)
        cv.put(ActivityTable.DONE, if (activity.isDone) 1 else 0)
        cv.put(ActivityTable.DIRTY, if (activity.dirty) 1 else 0)
        cv.put(ActivityTable.MODIFIED, activity.modified.toMillis())
        cv.put(ActivityTable.TIMESTAMP, timestamp)
        cv.put(ActivityTable.STEPS, activity.steps)

        // The database stores the durations in seconds
        cv.put(ActivityTable.DURATION, activity.duration.getTotalSeconds().toInt())
        cv.put(ActivityTable.DISTANCE, activity.distance.value)
        cv.put(ActivityTable.SPEED, activity.velocity.value)
        cv.put(ActivityTable.KCAL, activity.kcal)
        cv.put(ActivityTable.COACH_NOTE, activity.coachNote)
        cv.put(ActivityTable.PERSONAL_NOTE, activity.personalNote)
        cv.put(ActivityTable.ORIGINAL_ACTIVITY_INSTANCE_ID, activity.originalActivityInstanceId)
        cv.put(ActivityTable.EVENT_ID, activity.eventId)
        cv.put(ActivityTable.INST_REST_AFTER_EXERCISE, activity.restAfterExercise)
        cv.put(ActivityTable.LINKED_TO_NEXT_IN_ORDER, if (activity.linkedToNextInOrder) 1 else 0)

        cv.put(ActivityTable.EXTERNAL_ACTIVITY_ID, activity.externalActivityId)
        // With no external origin the column is not put at all, so an update leaves the stored
        // value as it was instead of clearing it.
        activity.externalOrigin?.let {
            cv.put(ActivityTable.EXTERNAL_ORIGIN, it.technicalName)
        }

        // TextUtils.isEmpty covers both null and empty. The generated UUID is not stored back on
        // the activity, so each call for an activity without a client id yields a new one.
        val clientId = if (TextUtils.isEmpty(activity.clientId)) {
            UUID.randomUUID().toString()
        } else {
            activity.clientId
        }

        cv.put(ActivityTable.CLIENT_ID, clientId)
        cv.put(ActivityTable.DIRTY, if (activity.dirty) 1 else 0)
        cv.put(ActivityTable.DELETED, if (activity.deleted) 1 else 0)

        val setType = activity.setType
        // Only REPS and SECONDS write amounts. The unused amount column gets an empty value, so
        // switching type leaves no stale amounts. Other set types write neither column.
        cv.put(ActivityTable.SET_TYPE, setType.id)
        if (setType == SetType.REPS) {
            cv.put(ActivityTable.REPS, BitFiddling.intListToBytes(repsArrayList))
            cv.put(ActivityTable.SECONDS_IN_SETS, joinCommaSeparated(ArrayList<Int>()))
        } else if (setType == SetType.SECONDS) {
            cv.put(ActivityTable.REPS, BitFiddling.intListToBytes(ArrayList<Int>()))
            cv.put(ActivityTable.SECONDS_IN_SETS, joinCommaSeparated(repsArrayList))
        }
        // Each weight is turned into its raw IEEE 754 bits before packing into bytes, which
        // fromCursor decodes with bytesToFloatArray. Example: 1.0f becomes 0x3F800000.
        val weightsArray = IntArray(weightArrayList.size)
        for (i in weightsArray.indices) {
            weightsArray[i] = java.lang.Float.floatToIntBits(weightArrayList[i])
        }
        cv.put(ActivityTable.WEIGHTS, BitFiddling.intArrayToBytes(weightsArray))
        cv.put(ActivityTable.RESTS_AFTER_SETS, joinCommaSeparated(restAfterSetsArrayList))

        return cv
    }
}
