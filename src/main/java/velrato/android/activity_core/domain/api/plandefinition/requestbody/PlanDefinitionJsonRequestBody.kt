/*
 * Builds the JSON body for a plan definition: the constructor writes the top-level fields, and
 * actDaysToJson nests each day's activities as arrays of per-activity objects. A JSONException in
 * the constructor is logged, and fields already written are kept. In actDaysToJson, an activity
 * that fails is logged and dropped, while the rest of its day is kept.
 */
package velrato.android.activity_core.domain.api.plandefinition.requestbody

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.logging.Logger
import org.json.JSONArray
import org.json.JSONException

class PlanDefinitionJsonRequestBody(name: String?, goal: Goal, difficulty: Difficulty, privacy: Privacy, duration: Long, description: String?, equipmentKeys: List<String>?, actDays: List<List<Activity>>?, thumb: String?, dayNames: List<String>?) : JsonObject() {
    init {
        try {
            put("name", name)
            put("goal", goal.id)
            put("difficulty", difficulty.id)
            put("privacy_setting", privacy.technicalValue)
            put("duration", duration)
            put("description", description)
            put("equipment_keys", JSONArray(equipmentKeys))
            // act_days is always written, because actDaysToJson returns an empty array for null
            // input rather than throwing.
            put("act_days", actDaysToJson(actDays))
            put("day_names", JSONArray(dayNames))
            putString("thumb", thumb)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }

    /**
     * Converts a two-dimensional list of activities to a two-dimensional JSON array.
     * The list is a nested list, the outer dimension of which represents a day.
     */
    fun actDaysToJson(actDays: List<List<Activity>>?): JSONArray {
        val actDaysJSON = JSONArray()
        if (actDays == null) {
            return actDaysJSON
        }
        val nDays = actDays.size
        if (nDays > 0) {
            for (iDay in 0..<nDays) {
                val activities = actDays[iDay]
                val activitiesInDay = JSONArray()
                for (i in activities.indices) {
                    val activity = activities[i]
                    var jsonActivity: JsonObject? = null
                    try {
                        // Each activity gets its own object, so one that fails part way can be
                        // discarded without affecting the others.
                        jsonActivity = JsonObject()
                        jsonActivity.put("act_id", activity.activityDefinitionId)
                        jsonActivity.put("timestamp_edit", activity.modified.getUnixTime())
                        jsonActivity.putValue("duration", activity.duration.getTotalSeconds())
                        val reps = JSONArray()
                        val restSets = JSONArray()
                        val strengthSets = activity.sets
                        // Both arrays follow set order, so index j in reps and rest_sets refers to
                        // the same set; for example, amounts 10 and 8 give reps [10,8].
                        for (j in strengthSets.indices) {
                            val strengthSet = strengthSets[j]
                            reps.put(strengthSet.amount)
                            restSets.put(strengthSet.order)
                        }
                        val setType = activity.setType
                        // time_based is true only for SECONDS. The amounts go under reps for REPS
                        // or time_reps for SECONDS; for any other set type neither key is written,
                        // but rest_sets still is.
                        jsonActivity.put("time_based", setType == SetType.SECONDS)
                        if (setType == SetType.REPS) {
                            jsonActivity.put("reps", reps)
                        } else if (setType == SetType.SECONDS) {
                            jsonActivity.put("time_reps", reps)
                        }
                        jsonActivity.put("rest_sets", restSets)
                        jsonActivity.putValue("rest_after_exercise", activity.restAfterExercise)
                        jsonActivity.put("superset_with_next_act", activity.linkedToNextInOrder)
                        // The note key is left out entirely when the activity has no note.
                        if (activity.hasNote) {
                            jsonActivity.put("note", activity.noteForDatabase)
                        }
                    } catch (e: JSONException) {
                        Logger.recordException(e)
                        // Clearing the reference keeps a partly filled object from being added to
                        // the day.
                        jsonActivity = null
                    }
                    if (jsonActivity != null) {
                        activitiesInDay.put(jsonActivity)
                    }
                }
                // Each day is appended even when empty, so positions match the input: three days
                // with the middle one empty give [[...],[],[...]].
                actDaysJSON.put(activitiesInDay)
            }
        }
        return actDaysJSON
    }
}
