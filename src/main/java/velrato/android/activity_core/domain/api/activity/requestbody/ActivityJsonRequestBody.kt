/*
 * Turns the fields of one activity into a flat JSON object for the activity endpoints, with all
 * keys written once in the constructor. Strength sets become parallel arrays, and the key used for
 * the set amounts depends on the set type. Optional values go through the JsonObject helpers or
 * explicit null and positive checks.
 */
package velrato.android.activity_core.domain.api.activity.requestbody

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Velocity
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.conversion.Duration
import velrato.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException

/**
 * Helper class for creating the request body of an activity request.
 */
class ActivityJsonRequestBody(
        actId: Long,
        actInstId: Long?,
        userId: Long?,
        planId: Long?,
        planInstId: Long?,
        planDayIndex: Int?,
        order: Int,
        timestamp: Timestamp?,
        timestampEdit: Timestamp?,
        done: Boolean,
        kcal: Int,
        duration: Duration,
        distance: Distance,
        speed: Velocity,
        setType: SetType,
        sets: MutableList<StrengthSet>,
        steps: Int?,
        restAfterExercise: Int?,
        externalActivityId: String?,
        origin: ExternalOrigin?,
        clientId: String?,
        supersetWithNext: Boolean,
        note: String,
        personalNote: String,
        originalActivityInstanceId: Long?
) : JsonObject() {

    /**
     * All keys are filled in declaration order, and the object is complete as soon as construction
     * returns.
     */
    init {
        // A JSONException is logged and not rethrown, so the caller still receives the object with
        // whatever keys were written before the failure.
        try {
            put("act_id", actId)
            putLong("act_inst_id", actInstId)
            putLong("user_id", userId)
            putLong("plan_id", planId)
            putLong("plan_inst_id", planInstId)

            if (planDayIndex != null) {
                put("plan_day_index", planDayIndex)
            }

            putNumber("order", order)
            // The done flag is sent as the integer 1 or 0, not as a JSON boolean.
            put("done", if (done) 1 else 0)

            putTimestamp("timestamp", timestamp)
            putTimestamp("timestamp_edit", timestampEdit)

            putNumber("kcal", kcal)
            // Duration is sent as total seconds.
            putNumber("duration", duration.getTotalSeconds())
            val distanceValue = distance.value
            // Distance and speed are left out when they are null, zero or negative.
            if (distanceValue != null && distanceValue > 0f) {
                put("distance", distanceValue)
            }
            val speedValue = speed.value
            if (speedValue != null && speedValue > 0f) {
                put("speed", speedValue)
            }

            // time_based is a real boolean and is true only for SECONDS sets.
            put("time_based", setType == SetType.SECONDS)

            val reps = JSONArray()
            val weights = JSONArray()
            val restSets = JSONArray()
            // The three arrays are built in the same loop, so index i in each refers to the same
            // set. For example, amounts 10 and 8 with weights 20 and 25 give reps [10,8] and
            // weights [20,25].
            for (set in sets) {
                reps.put(set.amount)
                weights.put(set.weight.value)
                restSets.put(set.order)
            }

            // The amounts go under reps for REPS or time_reps for SECONDS. Any other set type
            // sends neither key, but weights and rest_sets are always sent, even when empty.
            if (setType == SetType.REPS) {
                put("reps", reps)
            } else if (setType == SetType.SECONDS) {
                put("time_reps", reps)
            }

            put("weights", weights)
            put("rest_sets", restSets)
            putNumber("steps", steps)
            putNumber("rest_after_exercise", restAfterExercise)
            putString("external_activity_id", externalActivityId)
            // external_origin is written only for a non-null origin, using its technicalName.
            if (origin != null) {
                putString("external_origin", origin.technicalName)
            }
            putString("client_id", clientId)
            // note and personal_note are non-null strings here, so these keys are always present.
            put("note", note)
            put("personal_note", personalNote)
            put("superset_with_next_act", supersetWithNext)
            putLong("original_activity_instance_id", originalActivityInstanceId)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }

}
