/*
 * Reads body metric rows from the local "bodymetrics" table and maps them into BodyMetric objects
 * or metric type names. Every method assembles a query with SqlQueryBuilder, runs it through
 * SelectDatabaseOperation and turns the resulting cursor into models through the injected mapper,
 * except the type listing, which reads the cursor itself. Queries that serve the user filter on
 * type, user_id and deleted = 0. The sync lookups filter on metricid and the deleted flag and
 * apply no user filter.
 */
package velrato.android.features.progress.domain.db.bodymetric

import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapCursorWith
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BodyMetricRepository @Inject constructor() {

    /**
     * Field-injected rather than passed to the constructor, so it must be populated before any
     * query method runs, or accessing it throws.
     */
    @Inject
    lateinit var mapper: BodyMetricMapper

    suspend fun findByTypeWithinTimeFrameForUser(type: String, timeFrame: TimeFrame, userId: Int): List<BodyMetric> {
        // Only a lower bound is applied, so rows from timeFrame.start onward are returned with no
        // upper limit.
        val from = timeFrame.start.toMillis()
        val totalQuery = SqlQueryBuilder()
            .from("bodymetrics")
            .where("type")
            .equalTo(type)
            .and("deleted")
            .equalTo(0)
            .and("timestamp")
            .greaterThanOrEqual(from)
            .and("user_id")
            .equalTo(userId)
            .orderBy("timestamp" + " ASC")
            .build()

        return SelectDatabaseOperation(totalQuery).execute().mapCursorWith(mapper)
    }

    /**
     * Builds the same query as findByTypeWithinTimeFrameForUser, but runs it on Dispatchers.IO,
     * whereas that method runs on whatever dispatcher calls it.
     */
    suspend fun getByTypeWithinTimeFrame(type: String, timeFrame: TimeFrame, userId: Int): List<BodyMetric> = withContext(Dispatchers.IO) {
        val from = timeFrame.start.toMillis()
        val query = SqlQueryBuilder()
            .from("bodymetrics")
            .where("type")
            .equalTo(type)
            .and("deleted")
            .equalTo(0)
            .and("timestamp")
            .greaterThanOrEqual(from)
            .and("user_id")
            .equalTo(userId)
            .orderBy("timestamp" + " ASC")
            .build()

        return@withContext SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * Descending order with limit 1 keeps only the newest matching row, and firstOrNull turns an
     * empty result into null.
     */
    suspend fun findLatestByTypeForUser(type: String, userId: Int): BodyMetric? {
        val latestBodyMetricQuery = SqlQueryBuilder()
            .from("bodymetrics")
            .where("type")
            .equalTo(type)
            .and("deleted")
            .equalTo(0)
            .and("user_id")
            .equalTo(userId)
            .orderBy("timestamp" + " DESC")
            .limit(1)
            .build()

        val latestBodyMetricList = SelectDatabaseOperation(latestBodyMetricQuery).execute().mapCursorWith(mapper)
        return latestBodyMetricList.firstOrNull()
    }

    /**
     * Mirrors findLatestByTypeForUser with ascending order, so the single row kept is the oldest
     * one.
     */
    suspend fun findFirstByTypeForUser(type: String, userId: Int): BodyMetric? {
        val firstBodyMetricQuery = SqlQueryBuilder()
            .from("bodymetrics")
            .where("type")
            .equalTo(type)
            .and("deleted")
            .equalTo(0)
            .and("user_id")
            .equalTo(userId)
            .orderBy("timestamp" + " ASC")
            .limit(1)
            .build()

        val firstBodyMetricList = SelectDatabaseOperation(firstBodyMetricQuery).execute().mapCursorWith(mapper)
        return firstBodyMetricList.firstOrNull()
    }

    suspend fun findLastByDateForUser(type: String, date: Timestamp, userId: Int): BodyMetric? {
        val latestBodyMetricQuery = SqlQueryBuilder()
            .from("bodymetrics")
            .where("type")
            .equalTo(type)
            .and("deleted")
            .equalTo(0)
            .and("user_id")
            .equalTo(userId)
            .and("timestamp")
            .lessThanOrEqual(date.endOfDay().toMillis())
            .orderBy("timestamp" + " DESC")
            .limit(1)
            .build()

        val latestBodyMetricList = SelectDatabaseOperation(latestBodyMetricQuery).execute().mapCursorWith(mapper)
        return latestBodyMetricList.firstOrNull()
    }

    /**
     * Selects rows without a metricid, whatever their user or deleted flag, so rows deleted
     * locally before they ever got a metricid are included here.
     */
    suspend fun findUnSynced(): List<BodyMetric> = withContext(Dispatchers.IO) {
        val bodyMetricQuery = SqlQueryBuilder()
            .from("bodymetrics")
            .where("metricid")
            .isNull()
            .build()
        val bodyMetricCursor = SelectDatabaseOperation(bodyMetricQuery).execute()
        return@withContext bodyMetricCursor.mapCursorWith(mapper)
    }

    /**
     * Requiring a non-null metricid limits results to deleted rows that have a metricid, while
     * deleted rows without one are left to findUnSynced.
     */
    suspend fun findDeleted(): List<BodyMetric> = withContext(Dispatchers.IO) {
        val bodyMetricQuery = SqlQueryBuilder()
            .from("bodymetrics")
            .where("deleted")
            .equalTo(1)
            .and("metricid")
            .isNotNull()
            .build()
        val bodyMetricCursor = SelectDatabaseOperation(bodyMetricQuery).execute()
        return@withContext bodyMetricCursor.mapCursorWith(mapper)
    }

    suspend fun findTrackedMetricTypesForUser(userId: Int): Set<String> {
        val query = SqlQueryBuilder()
            .selectColumns("type")
            .from("bodymetrics")
            .where("deleted")
            .equalTo(0)
            .and("user_id")
            .equalTo(userId)
            .groupBy("type")
            .orderBy("timestamp" + " DESC")
            .build()

        val cursor = SelectDatabaseOperation(query).execute()
        // Walks the cursor row by row and collects the distinct metric types
        val recordedMetrics = generateSequence { if (cursor.moveToNext()) cursor else null }.map {
            // The not-null assertion throws if any row's type column reads as null.
            CursorHelper.getString(it, "type")!!
        }.toSet()
        // Closed here only after the sequence has been fully consumed by toSet.
        cursor.close()

        return recordedMetrics
    }
}
