package velrato.android.activity_core.domain.db.planinstance

import android.content.ContentValues
import velrato.android.activity_core.domain.db.planinstance.operation.UpdatePlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

class PlanInstanceDataMapper @Inject constructor() : DataMapper() {

    /**
     * Clears the dirty flag on the row with this localId and returns the affected row count.
     */
    suspend fun markAsClean(planInstance: PlanInstance): Int {
        val values = ContentValues()
        values.put("dirty", 0)
        return UpdatePlanInstance(values, buildWhereClause("_id", planInstance.localId), getSelectionArgs(planInstance.localId)).execute()
    }

    /**
     * Sets deleted and dirty together, so the row is flagged for deletion rather than removed.
     */
    suspend fun markAsDeleted(planInstanceId: Long?) {
        val values = ContentValues()
        values.put("dirty", 1)
        values.put("deleted", 1)
        UpdatePlanInstance(values, buildWhereClause("_id", planInstanceId), getSelectionArgs(planInstanceId))
                .execute()
    }
}
