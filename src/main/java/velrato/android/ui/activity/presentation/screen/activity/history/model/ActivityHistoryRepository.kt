/*
 * Loads the history of one activity definition for the current user straight from the database.
 * getItems builds a SQL select over the actinst table, left-joined to activitydef for the type and
 * flag columns. It filters and sorts the rows, runs the query and maps each cursor row with
 * ActivityHistoryItemMapper. The prefix helpers qualify column names with those two table names so
 * columns from the join don't clash.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.model

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapWith
import javax.inject.Inject

class ActivityHistoryRepository @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityHistoryItemMapper: ActivityHistoryItemMapper

    fun activityInstanceColumn(column: String) = "actinst.$column"

    fun activityDefinitionColumn(column: String) = "activitydef.$column"

    suspend fun getItems(definitionId: Long): List<ActivityHistoryItem> {
        // The cutoff is the end of today, so activities logged at any time today are included and
        // ones dated later are not.
        val endOfDayMillis = Timestamp.Factory.now().endOfDay().toMillis()
        // Keeps only done, not deleted instances of this definition that belong to the current
        // user, sorted newest first by timestamp.
        val query = SqlQueryBuilder()
            .selectColumns(
                activityInstanceColumn("*"),
                activityDefinitionColumn("activitytype"),
                activityDefinitionColumn("usesweights"),
                activityDefinitionColumn("hasdistance")
            )
            .from("actinst")
            .appendClause("LEFT JOIN", "activitydef")
            .on(
                String.format(
                    "%s.%s = %s.%s",
                    "actinst",
                    ActivityTable.ACTIVITY_DEFINITION_ID,
                    "activitydef",
                    "actdefid"
                )
            )
            .where(activityInstanceColumn(ActivityTable.ACTIVITY_DEFINITION_ID))
            .equalTo(definitionId)
            .and(activityInstanceColumn(ActivityTable.USER_ID))
            .equalTo(userDetails.userId)
            .and(activityInstanceColumn(ActivityTable.DELETED))
            .equalTo(0)
            .and(activityInstanceColumn(ActivityTable.DONE))
            .equalTo(1)
            .and(activityInstanceColumn(ActivityTable.TIMESTAMP))
            .lessThanOrEqual(endOfDayMillis)
            .orderBy("${ActivityTable.TIMESTAMP} DESC")
            .build()
        val cursor = SelectDatabaseOperation(sqlQuery = query).execute()
        // Each row goes to the mapper, whose fromCursor needs the joined columns selected above.
        return cursor.mapWith(activityHistoryItemMapper)
    }
}
