/*
 * Turns a database cursor row of a workout plan instance into a WorkoutHistoryItem for the current
 * workout card. Ids and dates are read as longs, with the dates converted from milliseconds to
 * Timestamp values. The name falls back to a localised generic label.
 */
package velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model

import android.database.Cursor

import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Maps a plan instance row, joined with its plan definition, to a workout history item. A plan
 * whose definition is gone gets the generic workout name.
 */
class CurrentWorkoutPlanMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<WorkoutHistoryItem> {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * Reads the current row only and does not move the cursor. When "name" is null the item gets
     * the generic workout string, and "thumbnail" is passed through even when null.
     */
    override fun fromCursor(cursor: Cursor): WorkoutHistoryItem =
        WorkoutHistoryItem(
            uniqueId = CursorHelper.getLong(cursor, "_id"),
            planId = CursorHelper.getLong(cursor, "plan_inst_id"),
            startDate = Timestamp.fromMillis(CursorHelper.getLong(cursor, "start_date")),
            endDate = Timestamp.fromMillis(CursorHelper.getLong(cursor, "end_date")),
            planName = CursorHelper.getString(cursor, "name") ?: resourceRetriever.getString(R.string.workout),
            thumbnailUrl = CursorHelper.getString(cursor, "thumbnail")
        )
}
