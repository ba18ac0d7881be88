/*
 * Converts plan definitions three ways: fromCursor reads a table row, toContentValues writes one,
 * and fromJson reads one API object. Only fromJson also builds the activity groups, passing
 * act_days through ActivityMapper. Both readers resolve the goal the same way and turn a last-used
 * time of zero or less into null. Both also set equipmentKeys after the constructor. The injected
 * activityMapper and resourceRetriever must be set before mapping, since goal lookup needs the
 * resources and activity mapping needs the activity mapper.
 */
package velrato.android.activity_core.domain.model.plandefinition

import android.content.ContentValues
import android.database.Cursor
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.DefaultGoalOption
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

/**
 * Maps plan definitions to and from rows of the plan table. Times are stored in milliseconds,
 * lists comma separated. The activities of a plan live in the activity table and are added by
 * the repository (AddActivitiesToPlans), so a plan read here has no activity groups yet.
 */
class PlanDefinitionMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<PlanDefinition>,
    Mapper.ContentValuesMapper<PlanDefinition> {

    @Inject
    lateinit var activityMapper: ActivityMapper

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun fromCursor(cursor: Cursor): PlanDefinition {
        val goalId = CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_GOAL_KEY)
        // A goal that is not one of the default goals keeps its id; its name is not known here.
        val goal = DefaultGoalOption.findGoalById(goalId, resourceRetriever.resources)
            ?: Goal(goalId, "", "", true)
        // A stored last-used time of 0 or below means the plan was never used, so lastUsed becomes
        // null; for example, 0 gives null and 1500 gives a Timestamp of 1500 ms.
        val lastUsed = CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_LAST_USED)
        // A null name column falls back to an empty string, so name is never null; localId comes
        // from COLUMN_ID and is always set here.
        val definition = PlanDefinition(
            localId = CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_ID),
            remoteId = CursorHelper.getLongOrNull(cursor, PlanDefinitionTable.COLUMN_SERVER_ID),
            name = CursorHelper.getString(cursor, PlanDefinitionTable.COLUMN_NAME) ?: "",
            modified = Timestamp.factory.fromMillis(CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_MODIFIED)),
            order = CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_ORDER),
            imageUrl = CursorHelper.getString(cursor, PlanDefinitionTable.COLUMN_THUMB_URI),
            description = CursorHelper.getString(cursor, PlanDefinitionTable.COLUMN_DESCRIPTION),
            difficulty = Difficulty.fromInt(CursorHelper.getInt(cursor, PlanDefinitionTable.COLUMN_DIFFICULTY_KEY)),
            duration = CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_DURATION),
            goal = goal,
            privacy = Privacy.fromTechnicalValue(CursorHelper.getInt(cursor, PlanDefinitionTable.COLUMN_PRIVACY_SETTING)),
            clubId = CursorHelper.getLongOrNull(cursor, PlanDefinitionTable.COLUMN_OWNER_SERVER_ID),
            equipment = CursorHelper.getString(cursor, PlanDefinitionTable.COLUMN_EQUIPMENT_NAMES),
            dayNames = CursorHelper.getStringList(cursor, PlanDefinitionTable.COLUMN_DAY_NAMES),
            workoutsPerWeek = CursorHelper.getInt(cursor, PlanDefinitionTable.COLUMN_WORKOUTS_PER_WEEK),
            isPremium = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_PROFESSIONAL),
            repeatWeeks = CursorHelper.getInt(cursor, PlanDefinitionTable.COLUMN_ALLOW_REPEAT),
            isCustom = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_IS_CUSTOM),
            isPublic = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_IS_PUBLIC),
            isMine = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_IS_MY_PLAN),
            isCircuitTraining = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_IS_CIRCUIT_TRAINING),
            lastUsed = if (lastUsed > 0) Timestamp.factory.fromMillis(lastUsed) else null,
            deleted = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_DELETED),
            dirty = CursorHelper.getBoolean(cursor, PlanDefinitionTable.COLUMN_DIRTY),
            activityGroups = ArrayList<List<Activity>>(),
        )
        definition.equipmentKeys = CursorHelper.getStringList(cursor, PlanDefinitionTable.COLUMN_EQUIPMENT_KEYS)
        return definition
    }

    /**
     * COLUMN_ID is left out, so localId is never written by this method and the row id stays with
     * the table.
     */
    override fun toContentValues(entity: PlanDefinition): ContentValues {
        val values = ContentValues()
        values.put(PlanDefinitionTable.COLUMN_SERVER_ID, entity.remoteId)
        values.put(PlanDefinitionTable.COLUMN_OWNER_SERVER_ID, entity.clubId)
        values.put(PlanDefinitionTable.COLUMN_NAME, entity.name)
        values.put(PlanDefinitionTable.COLUMN_THUMB_URI, entity.imageUrl)
        values.put(PlanDefinitionTable.COLUMN_GOAL_KEY, entity.goal.id)
        values.put(PlanDefinitionTable.COLUMN_DURATION, entity.duration)
        values.put(PlanDefinitionTable.COLUMN_DIFFICULTY_KEY, entity.difficulty.id)
        // A null description is written as an empty string, so after a round trip through the
        // table it reads back as "" rather than null.
        values.put(PlanDefinitionTable.COLUMN_DESCRIPTION, entity.description ?: "")
        values.put(PlanDefinitionTable.COLUMN_ALLOW_REPEAT, entity.repeatWeeks)
        // Booleans are stored as 1 or 0, and fromCursor reads them back through
        // CursorHelper.getBoolean.
        values.put(PlanDefinitionTable.COLUMN_PROFESSIONAL, if (entity.isPremium) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_WORKOUTS_PER_WEEK, entity.workoutsPerWeek)
        values.put(PlanDefinitionTable.COLUMN_IS_CUSTOM, if (entity.isCustom) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_IS_PUBLIC, if (entity.isPublic) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_IS_MY_PLAN, if (entity.isMine) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_IS_CIRCUIT_TRAINING, if (entity.isCircuitTraining) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_PRIVACY_SETTING, entity.privacy.technicalValue)
        values.put(PlanDefinitionTable.COLUMN_EQUIPMENT_NAMES, entity.equipment)
        // equipmentKeys may still be null here, since it is set only after construction.
        values.put(PlanDefinitionTable.COLUMN_EQUIPMENT_KEYS, joinCommaSeparated(entity.equipmentKeys))
        values.put(PlanDefinitionTable.COLUMN_DAY_NAMES, joinCommaSeparated(entity.dayNames))
        values.put(PlanDefinitionTable.COLUMN_ORDER, entity.order)
        // Times are written in milliseconds, the unit fromCursor passes to fromMillis; a null
        // lastUsed is put as a null column value.
        values.put(PlanDefinitionTable.COLUMN_MODIFIED, entity.modified.toMillis())
        values.put(PlanDefinitionTable.COLUMN_LAST_USED, entity.lastUsed?.toMillis())
        values.put(PlanDefinitionTable.COLUMN_DIRTY, if (entity.dirty) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_DELETED, if (entity.deleted) 1 else 0)
        return values
    }
    /**
     * Maps one plan definition of an API "result" array. Times come in seconds; act_days holds
     * one array of activities for each day of the plan.
     */
    fun fromJson(json: JSONObject): PlanDefinition {
        // optLong gives 0 when goal is missing or not a number, and that id then goes through the
        // same default-goal lookup as in fromCursor.
        val goalId = json.optLong("goal")
        val goal = DefaultGoalOption.findGoalById(goalId, resourceRetriever.resources)
            ?: Goal(goalId, "", "", true)
        // A lastused of 0 or below, including a missing field, maps to null; other values are read
        // as API seconds by fromApiTimestamp.
        val lastUsed = json.optLong("lastused")
        // plan_id is read with getLong only when the key is present, so a plan without it gets a
        // null remoteId, while a present value that is not a number throws JSONException.
        // professional and deleted count as true only when they equal 1. The is_ fields and
        // circuit_training go through optBoolean, so missing ones are false. dirty is false
        // because the data comes from the server.
        val definition = PlanDefinition(
            localId = null,
            remoteId = if (json.has("plan_id")) json.getLong("plan_id") else null,
            name = json.optString("name"),
            modified = Timestamp.factory.fromApiTimestamp(json.optLong("timestamp_edit")),
            order = json.optLong("order"),
            imageUrl = optStringOrNull(json, "thumb"),
            description = optStringOrNull(json, "description"),
            difficulty = Difficulty.fromInt(json.optInt("difficulty")),
            duration = json.optLong("duration"),
            goal = goal,
            privacy = Privacy.fromTechnicalValue(json.optInt("privacy_setting")),
            clubId = if (json.isNull("club_id")) null else json.optLong("club_id"),
            equipment = optStringOrNull(json, "equipment"),
            dayNames = stringList(json.optJSONArray("day_names")),
            workoutsPerWeek = json.optInt("workouts_per_week"),
            isPremium = json.optInt("professional") == 1,
            repeatWeeks = json.optInt("allow_repeat"),
            isCustom = json.optBoolean("is_custom"),
            isPublic = json.optBoolean("is_public"),
            isMine = json.optBoolean("is_my_plan"),
            isCircuitTraining = json.optBoolean("circuit_training"),
            lastUsed = if (lastUsed > 0) Timestamp.factory.fromApiTimestamp(lastUsed) else null,
            deleted = json.optInt("deleted") == 1,
            dirty = false,
            activityGroups = activityGroupsFromJson(json.optJSONArray("act_days"), json),
        )
        // A missing equipment_keys array gives an empty list here, not null.
        definition.equipmentKeys = stringList(json.optJSONArray("equipment_keys"))
        return definition
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so both give null; any other
     * value comes back from optString in its string form, for example 12 gives "12".
     */
    private fun optStringOrNull(json: JSONObject, key: String): String? =
        if (json.isNull(key)) null else json.optString(key)

    /**
     * A missing array gives an empty list; the elements are read with optString, in array order.
     */
    private fun stringList(array: JSONArray?): List<String> =
        if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }

    /**
     * Unlike stringList, a missing array gives null rather than an empty list, and
     * ActivityJsonModel receives that null as it is; elements that are not numbers become 0
     * through optInt.
     */
    private fun intList(array: JSONArray?): List<Int>? =
        array?.let { (0 until it.length()).map { index -> it.optInt(index) } }

    /** Each activity of day d gets plan_day_index d and its position as order. */
    private fun activityGroupsFromJson(days: JSONArray?, plan: JSONObject): MutableList<List<Activity>> {
        // One group is added per entry of act_days, in day order, so group index d matches
        // plan_day_index d.
        val groups = ArrayList<List<Activity>>()
        // Without act_days the plan gets no groups at all.
        if (days == null) return groups
        for (day in 0 until days.length()) {
            // A day entry that is not an array becomes an empty group, which keeps later days at
            // their index; for example, [[a,b],5,[c]] gives groups of two, zero and one activity,
            // with c on day 2.
            val activities = days.optJSONArray(day) ?: JSONArray()
            groups.add((0 until activities.length()).map { order ->
                val json = activities.getJSONObject(order)
                // plan_id is read from the plan object again and is null when absent. duration and
                // note stay null when missing or JSON null, while the other numbers and flags fall
                // back to 0 or false.
                activityMapper.fromJsonModel(ActivityJsonModel(
                    act_id = json.optLong("act_id"),
                    plan_id = if (plan.has("plan_id")) plan.getLong("plan_id") else null,
                    plan_day_index = day,
                    order = order,
                    timestamp_edit = json.optLong("timestamp_edit"),
                    kcal = json.optInt("kcal"),
                    duration = if (json.isNull("duration")) null else json.optLong("duration"),
                    time_based = json.optBoolean("time_based"),
                    reps = intList(json.optJSONArray("reps")),
                    time_reps = intList(json.optJSONArray("time_reps")),
                    rest_sets = intList(json.optJSONArray("rest_sets")),
                    rest_after_exercise = json.optInt("rest_after_exercise"),
                    superset_with_next_act = json.optBoolean("superset_with_next_act"),
                    note = optStringOrNull(json, "note"),
                ))
            })
        }
        return groups
    }
}
