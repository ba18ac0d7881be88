/*
 * Maps club goals three ways: API JSON to model, model to a club_goal row (mapToDbFormat), and row
 * back to model. The JSON carries no club id, so fromJsonModel fills it in from the selected club
 * at the moment of the call. If the selected club changes between calls, goals from the same
 * response can land in different clubs.
 */
package velrato.android.common.domain.model.clubgoal

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel
import javax.inject.Inject

/**
 * Maps club goals between the API, the club_goal table and the model. Goals from the API belong to
 * the club selected by the user.
 */
class ClubGoalMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubGoalJsonModel, ClubGoal>,
        Mapper.CursorMapper<ClubGoal> {

    /**
     * Read on every fromJsonModel call. If it is read before injection, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userDetails: UserDetails

    override fun fromJsonModel(jsonModel: ClubGoalJsonModel): ClubGoal = ClubGoal(
            id = jsonModel.id,
            clubId = userDetails.selectedClubId,
            enabled = jsonModel.enabled,
            name = jsonModel.name,
            technicalValue = jsonModel.technicalName,
            position = jsonModel.order
    )

    /**
     * Maps each element in order; an empty list gives an empty list.
     */
    override fun fromJsonModels(jsonModels: List<ClubGoalJsonModel>): List<ClubGoal> = jsonModels.map { fromJsonModel(it) }

    fun mapToDbFormat(goal: ClubGoal): ContentValues {
        val values = ContentValues()
        values.put("goal_id", goal.id)
        values.put("club_id", goal.clubId)
        // enabled is stored as 1 or 0, and fromCursor reads it back through
        // CursorHelper.getBoolean.
        values.put("enabled", if (goal.enabled) 1 else 0)
        values.put("name", goal.name)
        values.put("technical_value", goal.technicalValue)
        // The position goes to the ord column, and fromCursor reads it back into position.
        values.put("ord", goal.position)
        return values
    }

    /**
     * A NULL name or technical_value comes back as an empty string, so the model never holds null
     * in those fields.
     */
    override fun fromCursor(cursor: Cursor): ClubGoal = ClubGoal(
            id = CursorHelper.getLong(cursor, "goal_id"),
            clubId = CursorHelper.getLong(cursor, "club_id"),
            enabled = CursorHelper.getBoolean(cursor, "enabled"),
            name = CursorHelper.getString(cursor, "name") ?: "",
            technicalValue = CursorHelper.getString(cursor, "technical_value") ?: "",
            position = CursorHelper.getLong(cursor, "ord")
    )
}
