/*
 * Builds the workout history list. getWorkoutHistoryItems assembles SQL that selects a user's
 * non-deleted plan instances with their plan name and thumbnail. queryWorkoutHistoryItems runs it
 * and maps the rows through CurrentWorkoutPlanMapper. addActivityDataToItem then fills each item's
 * activity counts in parallel, writing them into the returned items in place.
 */
package velrato.android.aldeno.presentation.screen.workout.history.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapCursorWith
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanMapper
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class WorkoutHistoryItemRepository @Inject constructor() : Repository<WorkoutHistoryItem>() {
    @Inject
    lateinit var currentWorkoutPlanMapper: CurrentWorkoutPlanMapper

    /**
     * Retrieve the done activities (and their total count) in a given plan instance.
     */
    suspend fun addActivityDataToItem(item: WorkoutHistoryItem?) {
        item?.let {
            // Rows match on either planId against the remote instance column or uniqueId against
            // the local one, so an activity linked by either id is counted; SUM of the done column
            // gives the done count.
            val sql = "SELECT COUNT(*) AS total_activities, SUM(" + ActivityTable.DONE + ") AS done_activities " +
                "FROM actinst WHERE (" + ActivityTable.PLANINST_ID + " = " + it.planId + " " +
                "OR " + ActivityTable.PLANINST_LOCAL_ID + " = " + it.uniqueId + ")"
            val queryBuilder = SqlQueryBuilder()
            queryBuilder.appendRaw(sql)
            val queryOperation = SelectDatabaseOperation(queryBuilder.build())
            val cursor = queryOperation.execute()
            // The aggregate returns a single row; if it cannot be read, both counts keep their
            // previous values, 0 by default.
            if (cursor.moveToFirst()) {
                it.doneActivities = CursorHelper.getInt(cursor, "done_activities")
                it.totalActivities = CursorHelper.getInt(cursor, "total_activities")
            }

            cursor.close()
        }
    }

    suspend fun getWorkoutHistoryItems(userId: Int, firstDay: Timestamp, lastDay: Timestamp): List<WorkoutHistoryItem> {
        val builder = StringBuilder()
        // The LEFT JOIN keeps instances without a matching plan and matches plans by remote or
        // local definition id. Instances overlapping the range are selected: one running day 1 to
        // day 10 is kept for a day 5 to day 6 range, since it starts before the end of day 6 and
        // ends after the start of day 5. Equal start dates put the higher _id first.
        builder.append("SELECT ")
            .append(TEMP_PLAN_INSTANCE_ID_FIELD)
            .append(", ")
            .append("plan_definition.")
            .append("thumbnail")
            .append(", ")
            .append("plan_definition.")
            .append("name")
            .append(", ")
            .append(" plan_instance.")
            .append("_id")
            .append(", ")
            .append(" plan_instance.")
            .append("plan_inst_id")
            .append(", ")
            .append(" plan_instance.")
            .append("start_date")
            .append(", ")
            .append(" plan_instance.")
            .append("remote_plan_definition_id")
            .append(", ")
            .append(" plan_instance.")
            .append("end_date")
            .append(" FROM ")
            .append("plan_instance")
            .append(" AS plan_instance ")
            .append("LEFT JOIN ")
            .append("plan")
            .append(" AS plan_definition ")
            .append("ON (plan_instance.remote_plan_definition_id = plan_definition.")
            .append("planid")
            .append(" OR plan_instance.local_plan_definition_id = plan_definition.")
            .append("_id")
            .append(") ")
            .append("WHERE plan_instance.")
            .append("user_id")
            .append(" = ").append(userId)
            .append(" AND plan_instance.")
            .append("start_date")
            .append(" <= ").append(lastDay.endOfDay().toMillis())
            .append("  AND plan_instance.")
            .append("deleted")
            .append(" = ").append(0)
            .append(" AND ").append("end_date >= ").append(firstDay.withTimeOfDay(0, 0, 0).toMillis())
            .append(" ORDER BY plan_instance.").append("start_date").append(" ASC")
            .append(", plan_instance.").append("_id").append(" DESC ")

        return queryWorkoutHistoryItems(builder.toString())
    }

    suspend fun queryWorkoutHistoryItems(sql: String): List<WorkoutHistoryItem> {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.appendRaw(sql)
        val queryOperation = SelectDatabaseOperation(queryBuilder.build())
        val cursor = queryOperation.execute()

        val events = cursor.mapCursorWith(currentWorkoutPlanMapper)
        events.map {
            // Each item gets its own coroutine, and each coroutine writes only to its own item.
            // awaitAll suspends until every count is set and rethrows a failure from any lookup.
            GlobalScope.async {
                addActivityDataToItem(it)
            }
        }.awaitAll()
        // This is the list mapped from the cursor, with the counts now filled in on its items.
        return events
    }

    companion object {
        private const val TEMP_PLAN_INSTANCE_ID_FIELD = " plan_instance.plan_inst_id"
    }
}
