/*
 * Stores each valid PlanInstance in plan_instance, replacing any row with the same plan_inst_id,
 * and writes the new row id back into the instance's localId. For each item countItem returns 1
 * after a successful insert and 0 for an invalid item or a failed insert. Invalid items are only
 * logged, not stored.
 */
package velrato.android.activity_core.domain.db.planinstance.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import javax.inject.Inject

class InsertPlanInstances(planInstances: List<PlanInstance>) : AsyncDatabaseListTransaction<PlanInstance>(planInstances) {

    @Inject
    lateinit var planInstanceMapper: PlanInstanceMapper

    /**
     * Injection runs in init, so planInstanceMapper is set as soon as the object is constructed,
     * before countItem uses it.
     */
    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
                .inject(this)
    }

    override fun countItem(planInstance: PlanInstance): Int {
        var count = 0

        if (planInstance.isValid()) {
            val planInstanceContentValues = planInstanceMapper.toContentValues(planInstance)

            // Reuse the local id of an already stored instance with the same remote id
            if (planInstance.localId == null && planInstance.remoteId != null) {
                val queryBuilder = SqlQueryBuilder()
                queryBuilder.selectColumns("_id")
                queryBuilder.from("plan_instance")
                queryBuilder.where("plan_inst_id")
                queryBuilder.equalTo(planInstance.remoteId!!)
                queryBuilder.limit(1)
                val query = queryBuilder.build()
                // No selection arguments are passed, so the value given to equalTo must already be
                // in the built query text.
                val cursor = database.rawQuery(query.query, null)
                val localId: Number? = if (cursor.moveToFirst()) {
                    cursor.getLong(cursor.getColumnIndex("_id"))
                } else {
                    null
                }
                cursor.close()
                if (localId != null) {
                    // Without an explicit _id, REPLACE on a plan_inst_id conflict deletes the old
                    // row and inserts a new one whose _id the database picks. Example: a stored
                    // row has _id 7 and plan_inst_id 42; an incoming instance with remoteId 42 and
                    // no localId is written back as _id 7.
                    planInstanceContentValues.put("_id", localId.toLong())
                }
            }
            // insertWithOnConflict returns -1 on error, so the checks below then leave both
            // localId and count unchanged.
            val newId = database.insertWithOnConflict("plan_instance", null, planInstanceContentValues, SQLiteDatabase.CONFLICT_REPLACE)
            if (newId > 0) {
                planInstance.localId = newId
            }
            if (newId > 0) {
                count++
            }
        } else {
            // The logged remote id and plan remote id identify which instance failed isValid.
            Logger.logWithTag("${planInstance.remoteId}", "Remote id")
            Logger.logWithTag("${planInstance.remotePlanDefinitionId}", "Plan remote id")
            Logger.recordMessage("Invalid Plan Instance")
        }

        return count
    }
}
