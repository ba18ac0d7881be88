/*
 * Loads the current user's done, non-deleted activities from the start of a given day through the
 * end of today and sums their calories per period. findSince first tells the injected mapper how
 * rows are grouped, then builds the SQL with SqlQueryBuilder, runs it and maps the cursor with
 * that mapper. The mapper's groupByOptions field is overwritten on every call.
 */
package velrato.android.aldeno.presentation.widget.card.history.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable.Companion.DELETED
import velrato.android.activity_core.domain.db.activity.ActivityTable.Companion.DONE
import velrato.android.activity_core.domain.db.activity.ActivityTable.Companion.KCAL
import velrato.android.activity_core.domain.db.activity.ActivityTable.Companion.TIMESTAMP
import velrato.android.activity_core.domain.db.activity.ActivityTable.Companion.USER_ID
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.ExtensionsUtils
import javax.inject.Inject

class HistoryCardRepository @Inject constructor() {

  @Inject
  lateinit var mapper: HistoryCardMapper

  @Inject
  lateinit var userDetails: UserDetails

  enum class GroupByOptions {
    GROUP_BY_DAY,
    GROUP_BY_WEEK
  }

  suspend fun findSince(timestamp: Timestamp, groupByOptions: GroupByOptions): List<HistoryCardItem> {
    mapper.groupByOptions = groupByOptions
    // Starting at 00:00:00 includes the whole first day, whatever time timestamp carries.
    val startTime: Long = timestamp.withTimeOfDay(
      0,
      0,
      0
    ).toMillis()
    // The upper bound is inclusive and runs through the last moment of today.
    val endTime: Long = Timestamp.Factory.now().endOfDay().toMillis()
    // Day grouping uses the local date of the timestamp in seconds; week grouping uses the local week
    // number, which repeats across years.
    val period = if (groupByOptions == GroupByOptions.GROUP_BY_DAY) {
      """DATE(a.$TIMESTAMP/1000, 'unixepoch', 'localtime') AS period"""
    } else {
      """strftime('%W', DATE(a.$TIMESTAMP/1000, 'unixepoch', 'localtime')) AS period"""
    }
    // a.$TIMESTAMP is selected without aggregation, so SQLite takes it from some row of each
    // group, and the mapper uses it as the period's timestamp. The filters keep rows with DONE = 1
    // and DELETED = 0.
    val queryBuilder = SqlQueryBuilder()
    queryBuilder.selectColumns(
        """SUM(a.$KCAL) AS kcal_total_for_day""",
        period,
        "a.$TIMESTAMP"
    ).from("actinst a ")
        .where("a.$DONE")
        .equalTo(1)
        .and("a.$TIMESTAMP")
        .greaterThanOrEqual(startTime)
        .and("a.$TIMESTAMP")
        .lessThanOrEqual(endTime)
        .and("a.$DELETED")
        .equalTo(0)
        .and("a.$USER_ID")
        .equalTo(userDetails.userId)
        .groupBy("period")
    val query = queryBuilder.build()

    val cursor: Cursor = SelectDatabaseOperation(query).execute()
    // Each row of the cursor is mapped with the mapper set up at the start of this call.
    return ExtensionsUtils.mapCursorWith(cursor, mapper)
  }
}
