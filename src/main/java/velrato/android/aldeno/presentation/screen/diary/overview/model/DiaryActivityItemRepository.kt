/*
 * Reads the current user's activity instances from the local SQLite database and aggregates them
 * per day for the diary overview. getDiaryDayInfoList runs one grouped query over activity
 * instances left-joined to plan instance, plan definition, activity definition and training
 * session tables, and maps the rows through DiaryDayInfoMapper. getDaysOfPlanInstances runs a
 * lighter query that maps each local plan instance id to the timestamps of the days it covers.
 * Small helper methods build the SQL conditions for single and external activities, so the counts
 * and group_concat columns classify rows identically. Both queries filter on the injected
 * userDetails.userId.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.logging.Logger
import javax.inject.Inject

class DiaryActivityItemRepository @Inject constructor() {

    @Inject lateinit var mapper: DiaryDayInfoMapper
    @Inject lateinit var userDetails: UserDetails

    /**
     * The range is inclusive at both ends: startDate is moved to midnight and endDate to the end
     * of its day, so passing the same date twice covers that whole calendar day.
     */
    suspend fun getDiaryDayInfoList(startDate: Timestamp, endDate: Timestamp): List<DiaryDayActivityGroup> {
        val time = System.currentTimeMillis()

        val startDateLong = startDate.withTimeOfDay(0, 0, 0).toMillis()

        val endDateLong = endDate.endOfDay().toMillis()

        // Each join matches on either the local or the remote id, so a row linked only by its
        // remote id still finds its plan instance or session. Being left joins, activity rows
        // without a plan, definition or session are kept with null columns.
        val joins = listOf(
            " left join plan_instance as pi on",
            " (",
            " actinst.planinst_local_id = pi._id",
            " or",
            " actinst.planinstid = pi.plan_inst_id",
            " )",
            " left join plan as pd on",
            " (",
            " pi.local_plan_definition_id = pd._id",
            " or",
            " pi.remote_plan_definition_id = pd.planid",
            " )",
            " left join activitydef as actdef on",
            " (",
            " actinst.actdefid = actdef.actdefid",
            " ) ",
            " left join training_session_activity_instance as tsa on",
            " (",
            " tsa.local_id = actinst._id",
            " or",
            " tsa.remote_id = actinst.actinstid",
            " )",
            " left join training_session as ts on",
            " (",
            " tsa.training_session_guid = ts.guid",
            " )"
        ).joinToString(separator = "")

        // Rows attached to an event or marked deleted are excluded; DATE(timestamp/1000,
        // 'unixepoch', 'localtime') turns epoch milliseconds into a local calendar day for grouping.
        val query = SqlQueryBuilder()
            .selectColumns(
                "DATE(" + actinstColumn(ActivityTable.TIMESTAMP) + "/1000, 'unixepoch', 'localtime') AS day",
                "actinst.timestamp",
                "ts.heart_rate",
                "ts.timestamp_completed",
                "count(" + singleActivityCondition("1 else null") + ") as amount_of_single_activities",
                "count(case when " + actinstColumn(ActivityTable.DONE) + " AND  external_origin IS NULL AND actdef.content_type = 0 then 1 else null end) as amount_of_done_activities",
                "count(" + externalActivityCondition("1 else null") + ") as amount_of_external_activities",
                singleGroupConcat("actdef.thumbnail_female") + " as single_activities_female_thumbs",
                singleGroupConcat("actdef.thumbnail") + " as single_activities_male_thumbs",
                singleGroupConcat("actdef.name") + " as activity_name",
                externalGroupConcat("actdef.thumbnail_female") + " as external_activities_female_thumbs",
                externalGroupConcat("actdef.thumbnail") + " as external_activities_male_thumbs",
                externalGroupConcat("actdef.name") + " as external_activity_name",
                externalGroupConcat("LOWER(external_origin)") + " as external_activity_origins",
                "group_concat(case when actinst.actdefid = 281509 then actinst._id end) as vod_video_workout_instance_ids",
                "group_concat(case when actdef.content_type = 1 then actinst._id end) as club_video_workout_instance_ids",
                "count(case when " + actinstColumn(ActivityTable.DONE) + " AND  (actinst.actdefid = 281509 or actdef.content_type = 1) then 1 else null end) as amount_of_done_video_workouts",
                "count(case when pi._id IS NOT NULL then 1 else null end) as amount_of_activities_in_plan",
                "sum(case when steps IS NOT NULL and LOWER(external_origin) = 'neo_health_one' then steps else null end) as neo_health_one_steps",
                "sum(case when steps IS NOT NULL and LOWER(external_origin) = 'neo_health_go' then steps else null end) as neo_health_go_steps",
                "sum(case when steps IS NOT NULL and LOWER(external_origin) = 'google_fit' then steps else null end) as google_fit_steps",
                "sum(case when steps IS NOT NULL and LOWER(external_origin) = 'healthkit' then steps else null end) as apple_health_kit_steps",
                "pi._id as local_plan_instance_id",
                "pi.plan_inst_id as remote_plan_instance_id",
                "pd.name as plan_name",
                "pd.thumbnail as plan_thumb",
                "pd.day_names as day_names",
                "pd.descr as plan_description",
                "actinst.dayid as day_id",
                "tsa.training_session_guid as training_session_guid" // For grouping
            )
            .from("actinst")
            .appendRaw(joins)
            .where(actinstColumn(ActivityTable.USER_ID)).equalTo(userDetails.userId)
            .and(actinstColumn(ActivityTable.TIMESTAMP)).greaterThanOrEqual(startDateLong)
            .and(actinstColumn(ActivityTable.TIMESTAMP)).lessThanOrEqual(endDateLong)
            .and(actinstColumn(ActivityTable.EVENT_ID)).isNull()
            .and(actinstColumn(ActivityTable.DELETED)).equalTo(0)
            .groupBy("day, pi._id, tsa.training_session_guid")
            .orderBy("day ASC, pi.plan_inst_id ASC, ts.timestamp_created ASC")
            .build()

        // Rows come back one per day, plan instance and training session, in the order set by
        // orderBy, and the mapped results are collected into a list.
        val dayInfoList = SelectDatabaseOperation(query).execute().mapCursorWith(mapper).toList()

        // Elapsed time is measured from the time captured at the start of the method, so it covers
        // query building, execution and mapping.
        Logger.d("Query time : DiaryDayInfoList : ${System.currentTimeMillis() - time}ms")

        return dayInfoList
    }

    suspend fun getDaysOfPlanInstances(): Map<Long, Set<Long>> {
        val joins = listOf(
            " left join plan_instance as pi on",
            " (",
            " actinst.planinst_local_id = pi._id",
            " or",
            " actinst.planinstid = pi.plan_inst_id",
            " )"
        ).joinToString(separator = "")

        // pi._id > 0 drops activities without a plan instance, because the left join leaves pi._id
        // null and a comparison with null is never true. Grouping by day and plan instance yields
        // one row per instance per day, and SQLite fills the bare timestamp column from one row of
        // each group.
        val query = SqlQueryBuilder()
            .selectColumns(
                "DATE(${ActivityTable.TIMESTAMP}/1000, 'unixepoch', 'localtime') AS day",
                ActivityTable.TIMESTAMP,
                "pi._id as local_plan_instance_id"
            )
            .from("actinst")
            .appendRaw(joins)
            .and(actinstColumn(ActivityTable.USER_ID)).equalTo(userDetails.userId)
            .and(actinstColumn(ActivityTable.DELETED)).equalTo(0)
            .and("pi._id").greaterThan(0)
            .groupBy("day, pi._id")
            .orderBy("day ASC, pi.plan_inst_id ASC")
            .build()

        // Consumes the whole cursor in a single call and builds the map from it. Example: rows
        // (t1, instance 7), (t2, instance 7), (t3, instance 9) give {7: {t1, t2}, 9: {t3}}.
        val mapper = object : Mapper.CursorMapper<Map<Long, Set<Long>>> {
          override fun fromCursor(it: Cursor): Map<Long, Set<Long>> {
            val mappedDates = mutableMapOf<Long, MutableSet<Long>>()
            while (it.moveToNext()) {
                val date = CursorHelper.getLong(it, ActivityTable.TIMESTAMP)

                val planInstanceId = CursorHelper.getLong(it, "local_plan_instance_id")
                // The first row seen for an instance creates its set; later rows add to the same
                // set.
                val daysForPlanInstance = mappedDates.getOrPut(planInstanceId) { mutableSetOf() }

                // Adding to a set drops a timestamp already recorded for the same instance.
                daysForPlanInstance.add(date)
            }
            // The mapper closes the cursor itself after reading every row.
            it.close()
            return mappedDates
          }
        }

        // If the mapping yields no element, an empty map is returned instead of null.
        return SelectDatabaseOperation(query)
            .execute()
            .mapCursorWith(mapper)
            .firstOrNull() ?: emptyMap()
    }

    fun actinstColumn(column: String) = "actinst.$column"

    /**
     * Matches rows with no plan instance and an external origin; step rows of activity definitions
     * 517 and 161 are left out, as are all rows of definition 281509. With no else branch,
     * non-matching rows yield null. Passing "1 else null" produces "then 1 else null end", which
     * count() uses to count only matching rows.
     */
    fun externalActivityCondition(value: String) = "case when pi._id IS NULL AND external_origin IS NOT NULL AND ( (steps IS NOT NULL AND actinst.actdefid != 517 AND actinst.actdefid != 161) OR steps IS NULL ) AND actinst.actdefid != 281509 then $value end"

    /**
     * Matches rows outside any plan, with no external origin and an activity definition of
     * content_type 0.
     */
    fun singleActivityCondition(value: String) = "case when pi._id IS NULL AND  external_origin IS NULL AND actdef.content_type = 0 then $value end"

    /**
     * group_concat skips nulls, so only rows meeting the condition add their value to the
     * comma-separated result.
     */
    fun externalGroupConcat(value: String): String {
        return "group_concat(${externalActivityCondition(value)})"
    }

    fun singleGroupConcat(value: String) = "group_concat(${singleActivityCondition(value)})"

}
