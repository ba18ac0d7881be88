/*
 * Keeps a plan instance's start and end dates matched to its activities.
 * findFirstAndLastActivityPlanInstance reads the earliest and latest timestamps among the
 * instance's non-deleted activity rows. updateStartAndEndTimes compares that range with the stored
 * instance. It soft-deletes the instance when the range is zero at both ends, and rewrites its
 * dates and marks it dirty when activities fall outside them. The update runs on the IO
 * dispatcher.
 */
package velrato.android.activity_core.domain.db.planinstance

import android.content.ContentValues
import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.planinstance.operation.UpdatePlanInstance
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.logging.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanInstanceDurationInteractor @Inject constructor() {

    @Inject
    lateinit var planInstanceRepository: PlanInstanceRepository

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    /**
     * The pair is handed to ActivityTable.buildPlanInstanceSelection as its two identifiers. Rows
     * flagged deleted are left out of the min and max.
     */
    suspend fun findFirstAndLastActivityPlanInstance(planInstanceIdentifier: androidx.core.util.Pair<Long?, Long?>): androidx.core.util.Pair<Timestamp, Timestamp> {
            val query = SqlQueryBuilder()
                    .selectColumns("min(" + ActivityTable.TIMESTAMP + ") as start", "max(" + ActivityTable.TIMESTAMP + ") as end")
                    .from("actinst")
                    .where(ActivityTable.buildPlanInstanceSelection(planInstanceIdentifier.first, planInstanceIdentifier.second))
                    .and(ActivityTable.DELETED)
                    .equalTo(0)
                    .build()

            val temp = SelectDatabaseOperation(query).execute() as Cursor

            // Both start at zero and stay there if the cursor yields no row. The caller reads a
            // zero pair as "no activities".
            var start = Timestamp(0, TimeUnit.MILLISECONDS)
            var end = Timestamp(0, TimeUnit.MILLISECONDS)

            // An aggregate without GROUP BY returns a single row, so this loop takes its values
            // once.
            while (temp.moveToNext()) {
                start = Timestamp.factory.fromMillis(CursorHelper.getLong(temp, "start"))
                end = Timestamp.factory.fromMillis(CursorHelper.getLong(temp, "end"))
            }

            temp.close()

            return androidx.core.util.Pair.create(start, end)
    }

    suspend fun updateStartAndEndTimes(planInstanceIdentifier: androidx.core.util.Pair<Long?, Long?>) = withContext(Dispatchers.IO){
        val planInstanceLocalId = planInstanceIdentifier.first

        // The range must be read before the stored instance is compared against it.
        val activityTimeRange = findFirstAndLastActivityPlanInstance(planInstanceIdentifier)

        // The pair's first element must be non-null, or this throws NullPointerException.
        val matchedRecords = planInstanceRepository.findPlanInstanceByLocalId(planInstanceLocalId!!)

        // If no instance has that local id, nothing is changed.
        if(matchedRecords.isNotEmpty()){
            val planInstance = matchedRecords[0]
            val startTime = activityTimeRange.first
            val endTime = activityTimeRange.second

            // Only activities outside the stored dates count as a change. For example, with stored
            // dates 10:00–12:00, activities from 09:00 trigger a change, while activities within
            // 10:30–11:30 do not.
            val startEndTimeChanged = startTime!!.isBefore(planInstance.startDate) || endTime!!.isAfter(planInstance.endDate)
            val shouldBeRemoved = startTime.toMillis() == 0L && endTime!!.toMillis() == 0L

            // Removal is checked first, so a zero range soft-deletes the instance even though it
            // would also count as a change.
            if(shouldBeRemoved) {
                planInstanceDataMapper.markAsDeleted(planInstanceLocalId)
            } else if(startEndTimeChanged) {
                // A non-positive local id is logged and nothing is written.
                if(planInstanceLocalId <= 0){
                    Logger.recordMessage("Invalid plan instance local id : $planInstanceLocalId")
                } else {
                    // Both dates are replaced by the activity range, and dirty marks the row for
                    // sending. For example, stored 10:00–12:00 with activities 09:00–11:00 becomes
                    // 09:00–11:00, so the end moves earlier too.
                    val values = ContentValues()
                    values.put("dirty", 1)
                    values.put("start_date", startTime.toMillis())
                    values.put("end_date", endTime!!.toMillis())
                    UpdatePlanInstance(values, planInstanceDataMapper.buildWhereClause("_id", planInstanceLocalId), planInstanceDataMapper.getSelectionArgs(planInstanceLocalId)).execute()
                }
            }
        }
    }
}
