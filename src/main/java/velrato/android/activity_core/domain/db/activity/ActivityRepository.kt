/*
 * Reads activity rows from the actinst table for one user, one day, one plan or one id, and turns
 * the cursors into Activity objects through the injected ActivityMapper. Each finder builds its
 * SQL with SqlQueryBuilder, and most of them leave out rows whose DELETED flag is set. A finder
 * then runs its SQL in one of three ways: through the inherited query(), through
 * SelectDatabaseOperation.execute() followed by mapCursorWith, or as an RxJava Single from
 * asSingle() mapped by a Func1. Several suspend finders switch to Dispatchers.IO. The order
 * lookups share nextOrderFromCursor, which turns MAX(ORD) into the next free position.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.Cursor
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapCursorWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class ActivityRepository @Inject constructor() : Repository<Activity>() {
    /**
     * This field is injected after construction, and every finder that maps rows reads it, so
     * calling one of them before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityMapper : ActivityMapper

    /**
     * Returns every live activity of the user from start onward, inclusive, that belongs to the
     * plan instance matched by local or remote id, in ORD order. There is no upper time bound.
     */
    fun findAll(start: Timestamp, planInstanceLocalId: Long, planInstanceId: Long, userId: Int): List<Activity> {
        val selection = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(start.toMillis())
                .and(ActivityTable.DELETED).equalTo(0)
                .and(ActivityTable.USER_ID).equalTo(userId)
                .and(ActivityTable.buildPlanInstanceSelection(planInstanceLocalId, planInstanceId))
                .orderBy(ActivityTable.ORD)
                .build()

        return query(selection.query, activityMapper)
    }

    suspend fun findAllActivitiesInPlanOnDay(timestamp: Timestamp, planInstanceLocalId: Long, planInstanceId: Long, userId: Int): List<Activity> {
        // Both day bounds are inclusive, so a row stamped exactly at the start or at the end of
        // the day is included.
        val startOfDayTimestamp = timestamp.withTimeOfDay(0, 0, 0)
        val endOfDayTimestamp = timestamp.endOfDay()

        val selection = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(startOfDayTimestamp.toMillis())
                .and(ActivityTable.TIMESTAMP).lessThanOrEqual(endOfDayTimestamp.toMillis())
                .and(ActivityTable.DELETED).equalTo(0)
                .and(ActivityTable.USER_ID).equalTo(userId)
                .and(ActivityTable.buildPlanInstanceSelection(planInstanceLocalId, planInstanceId))
                .orderBy(ActivityTable.ORD)
                .build()

        // This query runs on the caller's dispatcher, unlike findAllForDay, which switches to IO.
        val result = SelectDatabaseOperation(selection).execute()
                .mapCursorWith(activityMapper)

        return result
    }

    /**
     * Uses the same day window as findAllActivitiesInPlanOnDay but ignores plans, and delegates
     * the query to findAllFromTill.
     */
    suspend fun findAllForDay(timestamp : Timestamp, userId: Int): List<Activity> {
        val startOfDay = timestamp.withTimeOfDay(0, 0, 0)
        val endOfDay = timestamp.endOfDay()

        return withContext(Dispatchers.IO) {
            findAllFromTill(startOfDay, endOfDay, userId)
        }
    }

    /**
     * The lower bound is inclusive, like the other day queries, so a row stamped exactly at
     * midnight of startOfDay is included.
     */
    private suspend fun findAllFromTill(startOfDay : Timestamp, endOfDay : Timestamp, userId: Int) : List<Activity> {
        return withContext(Dispatchers.IO) {
            val activityQuery = SqlQueryBuilder().selectAll()
                    .from("actinst")
                    .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(startOfDay.toMillis())
                    .and(ActivityTable.TIMESTAMP).lessThanOrEqual(endOfDay.toMillis())
                    .and(ActivityTable.DELETED).equalTo(0)
                    .and(ActivityTable.USER_ID).equalTo(userId)
                    .orderBy(ActivityTable.ORD)
                    .build()

            SelectDatabaseOperation(activityQuery).execute().mapCursorWith(activityMapper)
        }
    }

    /**
     * Because ORD is sorted in descending order, firstOrNull picks the match with the highest ORD
     * when several rows share the event id. It returns null when no row matches.
     */
    suspend fun findByEventId(eventId: String, userId: Int): Activity? {
        return withContext(Dispatchers.IO) {
            val activityQuery = SqlQueryBuilder().selectAll()
                    .from("actinst")
                    .where(ActivityTable.EVENT_ID).equalTo(eventId)
                    .and(ActivityTable.DELETED).equalTo(0)
                    .and(ActivityTable.USER_ID).equalTo(userId)
                    .orderBy("${ActivityTable.ORD} DESC")
                    .build()

            query(activityQuery.query, activityMapper).firstOrNull()
        }
    }

    /**
     * Both sides are lowercased, so a stored origin "Abc" matches a requested "abc". Results are
     * ordered from the highest ORD down.
     */
    suspend fun findByExternalOriginOnDay(externalOrigin: String, timestamp: Timestamp, userId: Int): List<Activity> {
        return withContext(Dispatchers.IO) {
            val startOfDayTimestamp = timestamp.withTimeOfDay(0, 0, 0)
            val endOfDayTimestamp = timestamp.endOfDay()
            val query = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(startOfDayTimestamp.toMillis())
                .and(ActivityTable.TIMESTAMP).lessThanOrEqual(endOfDayTimestamp.toMillis())
                .and(ActivityTable.DELETED).equalTo(0)
                .and(
                    "LOWER(${ActivityTable.EXTERNAL_ORIGIN})"
                ).equalTo(externalOrigin.lowercase())
                .and(ActivityTable.USER_ID).equalTo(userId)
                .orderBy("${ActivityTable.ORD} DESC")
                .build()

            query(query.query, activityMapper)
        }
    }

    /**
     * Looks up by the _id row column, and deleted rows are not returned. What the Single emits
     * when nothing matches is decided by ActivityQueryMapper.FIRST_ACTIVITY.
     */
    fun findByLocalId(localId: Long): Single<Activity> {
        val query = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where("_id").equalTo(localId)
                .and(ActivityTable.DELETED).equalTo(0)
                .limit(1)
                .build()

        return toActivitySingle(query)
    }

    /**
     * Coroutine counterpart of findByLocalId that yields null when no live row matches, instead of
     * going through FIRST_ACTIVITY.
     */
    suspend fun findByLocalIdAsync(localId: Long): Activity? {
        return withContext(Dispatchers.IO) {
            val activityQuery = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where("_id").equalTo(localId)
                .and(ActivityTable.DELETED).equalTo(0)
                .limit(1)
                .build()
            val result = SelectDatabaseOperation(activityQuery)
                .execute().mapCursorWith(activityMapper)

            result.firstOrNull()
        }
    }

    /**
     * No orderBy is set, so rows come back in whatever order the database returns them. Deleted
     * ids are dropped, so the result can be shorter than localIds.
     */
    suspend fun findByLocalIdsAsync(localIds: List<Long>): List<Activity>? {
        return withContext(Dispatchers.IO) {
            val activityQuery = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where("_id").inLongIds(localIds)
                .and(ActivityTable.DELETED).equalTo(0)
                .build()

            SelectDatabaseOperation(activityQuery)
                .execute().mapCursorWith(activityMapper)
        }
    }

    /**
     * Selects only rows with no timestamp, sorted by DAY_ID and then ORD, so the list reads day by
     * day in position order.
     */
    fun findByPlanDefinition(planDefinitionLocalId: Long): Single<List<Activity>> {
        val query = SqlQueryBuilder().selectAll()
                .from("actinst")
                .where(ActivityTable.PLAN_DEFINITION_LOCAL_ID).equalTo(planDefinitionLocalId)
                .and(ActivityTable.TIMESTAMP).isNull()
                .and(ActivityTable.DELETED).equalTo(0)
                .orderBy(ActivityTable.DAY_ID, ActivityTable.ORD)
                .build()

        return toActivityListSingle(query)
    }

    /**
     * Emits the done, live activity with the newest timestamp for this definition, using the query
     * from latestDoneQuery.
     */
    fun findLatestDoneSingle(userId: Long, activityDefinitionLocalId: Long): Single<Activity> {
        return toActivitySingle(latestDoneQuery(activityDefinitionLocalId, userId))
    }

    /**
     * Uses the same query as findLatestDoneSingle, but runs on the caller's dispatcher and returns
     * null when nothing is done yet.
     */
    suspend fun findMostRecentDoneAsync(userId: Long, activityDefinitionLocalId: Long): Activity? {
        val selection = latestDoneQuery(activityDefinitionLocalId, userId)
        val cursor = SelectDatabaseOperation(selection).execute()
        val result = cursor.mapCursorWith(activityMapper)

        return result.firstOrNull()
    }

    /**
     * The Single emits the next order, not the maximum, because GetNextActivityOrder adds one. A
     * day whose highest ORD is 3 yields 4, and a cursor with no row yields 1.
     */
    fun findMaxOrderForDay(userId: Long, day: Timestamp): Single<Int> {
        val minTime = day.withTimeOfDay(0, 0, 0).toMillis()
        val maxTime = day.endOfDay().toMillis()
        val query = SqlQueryBuilder()
                .selectMax(ActivityTable.ORD)
                .from("actinst")
                .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(minTime)
                .and(ActivityTable.TIMESTAMP).lessThanOrEqual(maxTime)
                .and(ActivityTable.DELETED).equalTo(0)
                .and(ActivityTable.USER_ID).equalTo(userId)
                .build()

        return SelectDatabaseOperation(query).asSingle().map(GetNextActivityOrder())
    }

    /**
     * Suspend twin of findMaxOrderForDay, with the same window and the same next-order result,
     * read straight from the cursor.
     */
    suspend fun findNextOrderForDayAsync(userId: Long, timestamp: Timestamp): Int {
        val minTime = timestamp.withTimeOfDay(0, 0, 0).toMillis()
        val maxTime = timestamp.endOfDay().toMillis()
        val selection = SqlQueryBuilder()
            .selectMax(ActivityTable.ORD)
            .from("actinst")
            .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(minTime)
            .and(ActivityTable.TIMESTAMP).lessThanOrEqual(maxTime)
            .and(ActivityTable.DELETED).equalTo(0)
            .and(ActivityTable.USER_ID).equalTo(userId)
            .build()

        return SelectDatabaseOperation(selection).execute().nextOrderFromCursor()
    }

    /**
     * Finds the next free ORD within one plan day, keyed by plan definition and DAY_ID rather than
     * by timestamp.
     */
    fun findMaxOrderForPlanDay(planDefinitionLocalId: Long, dayId: Int): Single<Int> {
        val query = SqlQueryBuilder()
                .selectMax(ActivityTable.ORD)
                .from("actinst")
                .where(ActivityTable.PLAN_DEFINITION_LOCAL_ID).equalTo(planDefinitionLocalId)
                .and(ActivityTable.DAY_ID).equalTo(dayId)
                .and(ActivityTable.DELETED).equalTo(0)
                .build()

        return SelectDatabaseOperation(query).asSingle().map(GetNextActivityOrder())
    }

    private fun buildActivityQuery(
        dayId: Int,
        userId: Int,
        planInstanceLocalId: Long?,
        planInstanceId: Long?,
        timestamp: Timestamp
    ): SqlQueryBuilder {
        val startOfDayMillis = timestamp.endOfDay().toMillis()

        val planInstanceQuery: String =
            ActivityTable.buildPlanInstanceSelection(planInstanceLocalId, planInstanceId)

        return SqlQueryBuilder().selectAll()
            .from("actinst")
            .where(ActivityTable.TIMESTAMP).greaterThanOrEqual(startOfDayMillis)
            .and(ActivityTable.DELETED).equalTo(0)
            .and(ActivityTable.USER_ID).equalTo(userId)
            .and(ActivityTable.DAY_ID).equalTo(dayId)
            .and(planInstanceQuery)
    }

    /**
     * This is a member extension, so findNextOrderForDayAsync and GetNextActivityOrder can share
     * it. It reads the column named max(ORD), and the lookup works only if the aggregate comes
     * back under that exact name. With a max of 7 it returns 8, and it returns 1 when the cursor
     * has no first row. The cursor is closed in both cases.
     */
    fun Cursor.nextOrderFromCursor()
        = (if (moveToFirst()) CursorHelper.getInt(this, String.format("max(%s)", ActivityTable.ORD)) + 1 else 1)
        .also { this.close() }

    /**
     * Reads the timestamp column of every row, in cursor order, and closes the cursor.
     */
    fun mapToTimestamps(cursor: Cursor): List<Timestamp> {
        val timestamps = ArrayList<Timestamp>()
        // Reading starts from the cursor's current position, so if the cursor has already moved
        // past its first row, those rows are lost.
        while (cursor.moveToNext()) {
            timestamps.add(Timestamp.Factory.fromMillis(CursorHelper.getLong(cursor, ActivityTable.TIMESTAMP)))
        }
        cursor.close()
        return timestamps
    }

    /**
     * Declared inner so it can call the member extension nextOrderFromCursor, and it adapts that
     * extension to the Func1 that Single.map takes.
     */
    inner class GetNextActivityOrder : Func1<Cursor, Int> {

        override fun call(cursor: Cursor): Int {
            return cursor.nextOrderFromCursor()
        }
    }

    /**
     * Counts rows that have a timestamp and match one of three cases: actinstid is set and DIRTY
     * is 1, actinstid is set and DELETED is 1, or actinstid is null and DELETED is 0. The Boolean
     * the Single emits comes from ActivityQueryMapper.HAS_ROWS.
     */
    fun hasActivities(): Single<Boolean> {
        // The string starts with AND because appendRaw attaches it right after the timestamp
        // condition. The outer parentheses keep the ORs inside that AND.
        val selection = " AND ((" +
                "actinstid" + " IS NOT NULL AND " +
                ActivityTable.DIRTY + " = 1) OR (" +
                "actinstid" + " IS NOT NULL AND " +
                ActivityTable.DELETED + " = 1) OR (" +
                "actinstid" + " IS NULL AND " +
                ActivityTable.DELETED + " = 0))"

        val query = SqlQueryBuilder()
                .selectCount()
                .from("actinst")
                .where(ActivityTable.TIMESTAMP).isNotNull()
                .appendRaw(selection)
                .build()

        return SelectDatabaseOperation(query).asSingle().map(ActivityQueryMapper.HAS_ROWS)
    }

    /**
     * Every activity the query selects.
     */
    fun find(query: SqlQueryBuilder.SqlQuery): Single<List<Activity>> = toActivityListSingle(query)

    /**
     * The first activity the query selects, or null when it selects none.
     */
    fun findFirst(query: SqlQueryBuilder.SqlQuery): Single<Activity?> = toActivityListSingle(query)
            .map { activities -> activities.firstOrNull() }

    /**
     * The activity rows from the start of [day] on that belong to this plan instance (by local or
     * remote id) and plan day index. Not yet built, so callers can narrow or limit it.
     */
    fun createFuturePlanDaysQuery(
        planInstanceIndex: Int,
        userId: Int,
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?,
        day: Timestamp
    ): SqlQueryBuilder {
        return SqlQueryBuilder()
            .selectColumns(ActivityTable.TIMESTAMP)
            .from("actinst")
            .where(ActivityTable.TIMESTAMP).greaterThan(day.startOfDay().getMillis())
            .and(ActivityTable.DELETED).isEqualTo(0)
            .and(ActivityTable.USER_ID).isEqualTo(userId)
            .and(ActivityTable.DAY_ID).isEqualTo(planInstanceIndex)
            .and(ActivityTable.buildPlanInstanceSelection(planInstanceLocalId, planInstanceRemoteId))
    }

    /**
     * The timestamps of the rows the query selects; the query has to select the timestamp column.
     */
    @Suppress("UNCHECKED_CAST")
    fun selectPlanDays(query: SqlQueryBuilder.SqlQuery): Single<List<Timestamp>> {
        return SelectDatabaseOperation(query).asSingle().map(TaggedFunc1(this, 0)) as Single<List<Timestamp>>
    }

    /**
     * Reuses the list mapping and lets ActivityQueryMapper.FIRST_ACTIVITY reduce the list to one
     * Activity.
     */
    private fun toActivitySingle(query: SqlQueryBuilder.SqlQuery): Single<Activity> {
        return toActivityListSingle(query).map(ActivityQueryMapper.FIRST_ACTIVITY)
    }

    /**
     * Shared by every Single-returning finder: the cursor from asSingle is turned into entities by
     * MapCursorToEntitiesFunction with the injected mapper.
     */
    private fun toActivityListSingle(query: SqlQueryBuilder.SqlQuery): Single<List<Activity>> {
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(activityMapper))
    }

    /**
     * The newest timestamp wins, and among rows with the same timestamp the higher ORD wins. LIMIT
     * 1 keeps only that row.
     */
    private fun latestDoneQuery(activityDefinitionLocalId: Long, userId: Long): SqlQueryBuilder.SqlQuery {
        return SqlQueryBuilder().selectAll()
                .from("actinst")
                .where(ActivityTable.ACTIVITY_DEFINITION_ID).equalTo(activityDefinitionLocalId)
                .and(ActivityTable.DONE).equalTo(1)
                .and(ActivityTable.DELETED).equalTo(0)
                .and(ActivityTable.USER_ID).equalTo(userId)
                .orderBy(ActivityTable.TIMESTAMP + " DESC", ActivityTable.ORD + " DESC")
                .limit(1)
                .build()
    }
}
