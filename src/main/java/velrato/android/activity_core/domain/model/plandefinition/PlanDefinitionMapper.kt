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
        val lastUsed = CursorHelper.getLong(cursor, PlanDefinitionTable.COLUMN_LAST_USED)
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

    override fun toContentValues(entity: PlanDefinition): ContentValues {
        val values = ContentValues()
        values.put(PlanDefinitionTable.COLUMN_SERVER_ID, entity.remoteId)
        values.put(PlanDefinitionTable.COLUMN_OWNER_SERVER_ID, entity.clubId)
        values.put(PlanDefinitionTable.COLUMN_NAME, entity.name)
        values.put(PlanDefinitionTable.COLUMN_THUMB_URI, entity.imageUrl)
        values.put(PlanDefinitionTable.COLUMN_GOAL_KEY, entity.goal.id)
        values.put(PlanDefinitionTable.COLUMN_DURATION, entity.duration)
        values.put(PlanDefinitionTable.COLUMN_DIFFICULTY_KEY, entity.difficulty.id)
        values.put(PlanDefinitionTable.COLUMN_DESCRIPTION, entity.description ?: "")
        values.put(PlanDefinitionTable.COLUMN_ALLOW_REPEAT, entity.repeatWeeks)
        values.put(PlanDefinitionTable.COLUMN_PROFESSIONAL, if (entity.isPremium) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_WORKOUTS_PER_WEEK, entity.workoutsPerWeek)
        values.put(PlanDefinitionTable.COLUMN_IS_CUSTOM, if (entity.isCustom) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_IS_PUBLIC, if (entity.isPublic) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_IS_MY_PLAN, if (entity.isMine) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_IS_CIRCUIT_TRAINING, if (entity.isCircuitTraining) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_PRIVACY_SETTING, entity.privacy.technicalValue)
        values.put(PlanDefinitionTable.COLUMN_EQUIPMENT_NAMES, entity.equipment)
        values.put(PlanDefinitionTable.COLUMN_EQUIPMENT_KEYS, joinCommaSeparated(entity.equipmentKeys))
        values.put(PlanDefinitionTable.COLUMN_DAY_NAMES, joinCommaSeparated(entity.dayNames))
        values.put(PlanDefinitionTable.COLUMN_ORDER, entity.order)
        values.put(PlanDefinitionTable.COLUMN_MODIFIED, entity.modified.toMillis())
        values.put(PlanDefinitionTable.COLUMN_LAST_USED, entity.lastUsed?.toMillis())
        values.put(PlanDefinitionTable.COLUMN_DIRTY, if (entity.dirty) 1 else 0)
        values.put(PlanDefinitionTable.COLUMN_DELETED, if (entity.deleted) 1 else 0)
        return values
    }
}
