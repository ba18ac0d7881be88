/*
 * Loads the current user's activity instances for one calendar day as diary items. It builds a SQL
 * select over the actinst table, joined with activity definitions, plan instances, plans and
 * training session links, and maps each cursor row through the injected mapper. The caller picks
 * either one training session by guid or only activities outside any session. Rows come back
 * sorted by their stored order column.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import javax.inject.Inject

class ActivityDiaryDayItemRepository @Inject constructor() {

    /**
     * Both injected fields are lateinit, so findForDay throws UninitializedPropertyAccessException
     * if it is called before injection.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var mapper: ActivityDiaryDayItemMapper

    suspend fun findForDay(timestamp: Timestamp, trainingSessionGuid: String?): List<ActivityDiaryDayItem> {
        // Both bounds are inclusive: a timestamp at 15:30 gives a range from 00:00:00 of that day
        // up to the millis that endOfDay returns.
        val dayStart = timestamp.withTimeOfDay(0, 0, 0).toMillis()
        val dayEnd = timestamp.endOfDay().toMillis()
        // Plan instances and plans are matched on either their local or their remote id, and the
        // plan instance ids are selected under aliases.
        val queryBuilder = SqlQueryBuilder()
            .selectColumns(
                actinstColumn("*"),
                activitydefColumn("name"),
                activitydefColumn("actdefid"),
                activitydefColumn("thumbnail"),
                activitydefColumn("thumbnail_female"),
                activitydefColumn("pro"),
                activitydefColumn("activitytype"),
                activitydefColumn("equipment"),
                activitydefColumn("usesweights"),
                activitydefColumn("hasdistance"),
                activitydefColumn("difficulty"),
                activitydefColumn("readonly"),
                activitydefColumn("met"),
                activitydefColumn("club_id"),

                "pi._id as plan_instance_local_id",
                "pi.plan_inst_id as plan_instance_remote_id",
                "pi.local_plan_definition_id",
                "pi.remote_plan_definition_id")
            .from("actinst")
            .appendRaw(" left join activitydef on actinst.actdefid = activitydef.actdefid left join plan_instance as pi on (actinst.planinst_local_id = pi._id or actinst.planinstid = pi.plan_inst_id) left join plan as pd on (pi.local_plan_definition_id = pd._id or pi.remote_plan_definition_id = pd.planid) left join training_session_activity_instance as ts on (ts.local_id = actinst._id or ts.remote_id = actinst.actinstid )")
            .where(actinstColumn(ActivityTable.USER_ID)).equalTo(userDetails.userId)
            .and(actinstColumn(ActivityTable.TIMESTAMP)).greaterThanOrEqual(dayStart)
            .and(actinstColumn(ActivityTable.TIMESTAMP)).lessThanOrEqual(dayEnd)
            .and(actinstColumn(ActivityTable.EVENT_ID)).isNull()
            .and(actinstColumn(ActivityTable.DELETED)).equalTo(0)
        // The session table is left joined, so an activity with no session link has null session
        // columns; the IS NULL branch keeps only those unlinked activities.
        if (trainingSessionGuid != null) {
            // Quotes are doubled so the guid stays inside the SQL string literal.
            queryBuilder.and("ts.training_session_guid = '${trainingSessionGuid.replace("'", "''")}'")
        } else {
            queryBuilder.and("ts.training_session_guid IS NULL")
        }
        // Only definitions with content_type 0 are kept, and ORD ascending sets the order of the
        // returned list.
        queryBuilder
            .and(activitydefColumn("content_type")).equalTo(0)
            .orderBy("${actinstColumn(ActivityTable.ORD)} ASC")
        val query = queryBuilder.build()
        return SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * Qualified names avoid ambiguity, since actinst and activitydef both have columns such as
     * actdefid in the join.
     */
    fun activitydefColumn(column: String) = "activitydef.$column"

    fun actinstColumn(column: String) = "actinst.$column"
}
