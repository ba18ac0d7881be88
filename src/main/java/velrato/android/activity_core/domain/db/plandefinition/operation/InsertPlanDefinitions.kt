package velrato.android.activity_core.domain.db.plandefinition.operation

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * Upserts each plan by remoteId or localId, writes its localId back into the object, and replaces its untimed
 * activities.
 */
class InsertPlanDefinitions constructor(planDefinitions: List<PlanDefinition>) : AsyncDatabaseListTransaction<PlanDefinition>(planDefinitions) {

    @Inject
    lateinit var planDefinitionMapper: PlanDefinitionMapper

    @Inject
    lateinit var activityMapper: ActivityMapper

    init {
        val component = DaggerActivityCoreDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.inject())
                .build()
        component.inject(this)
    }

    /**
     * Returns 1 when the plan row was inserted or updated, else 0.
     */
    override fun countItem(definition: PlanDefinition): Int {
        var result: Long
        if (definition.localId == null && definition.remoteId == null) {
            // No IDs => This is a new plan => Insert just like that
            result = insertPlanDefinition(definition)
        } else {
            // At least one of the IDs is set => Check if it already exists in the database
            val selectionArgs = arrayOf(definition.remoteId.toString(), definition.localId.toString())
            val selection = "(planid = ? AND planid IS NOT NULL) OR _id = ?"

            result = database.update("plan", planDefinitionMapper.toContentValues(definition), selection, selectionArgs).toLong()
            // Here result is a row count, not an id; the next query replaces it with the matched
            // row's _id.
            if (result > 0 && definition.remoteId == null) {
                // Update matched the local id, which is already the local PK
                result = definition.localId!!
            } else if (result > 0) {
                // Update happened, find the local PK
                val sqlQuery = SqlQueryBuilder()
                        .selectColumns("_id")
                        .from("plan")
                        .where("planid")
                        .equalTo(definition.remoteId!!)
                        .limit(1)
                        .build()
                val cursor = database.rawQuery(sqlQuery.query, null)
                // The update just matched at least one row, so the cursor is expected to have a
                // first row.
                cursor.moveToFirst()
                result = cursor.getLong(cursor.getColumnIndex("_id"))
                cursor.close()

            } else {
                // Nothing was updated => Create row
                result = insertPlanDefinition(definition)
            }
        }

        if (result > 0) {
            // Set the local id in the original object
            definition.localId = result
            // Delete existing activities without timestamp for the inserted plan
            val selection = ActivityTable.PLAN_DEFINITION_LOCAL_ID + " = ? AND " + ActivityTable.PLAN_DEFINITION_LOCAL_ID + " IS NOT NULL AND " + ActivityTable.TIMESTAMP + " IS NULL"
            database.delete("actinst", selection, arrayOf(definition.localId.toString()))

            // Insert the plan's activities (if there are activities to insert)
            for (i in definition.activityGroups.indices) {
                val activities = definition.activityGroups[i]

                for (activity in activities) {
                    val values = activityMapper.toContentValues(activity)
                    values.put(ActivityTable.PLAN_DEFINITION_LOCAL_ID, definition.localId)
                    // remoteId may be null, so the column is written as NULL for plans not yet
                    // known remotely.
                    values.put(ActivityTable.PLAN_ID, definition.remoteId)
                    values.put(ActivityTable.DAY_ID, i)

                    database.insert("actinst", null, values)
                }
            }
        }

        return if (result > 0) 1 else 0
    }

    fun insertPlanDefinition(definition: PlanDefinition): Long {
        return database.insert("plan", null, planDefinitionMapper.toContentValues(definition))
    }
}
