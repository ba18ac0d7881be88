/*
 * Reads plan_instance rows with SqlQueryBuilder and maps each result to PlanInstance with the
 * injected mapper. findDeleted and findUndeletedDirty split the dirty rows that have a
 * plan_inst_id by their deleted flag. findDirty takes the dirty rows that still lack one. Only the
 * two suspend functions switch to Dispatchers.IO.
 */
package velrato.android.activity_core.domain.db.planinstance

import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.extensions.mapCursorWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PlanInstanceRepository @Inject constructor() : Repository<PlanInstance>() {

    /**
     * This is set by field injection, so calling any finder before it is set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapper: PlanInstanceMapper

    /**
     * Finds all dirty and deleted plan instances
     */
    suspend fun findDeleted(): List<PlanInstance> = withContext(Dispatchers.IO) {
        // The conditions are joined with and, so a row needs deleted = 1, a non-null plan_inst_id
        // and dirty = 1; a deleted row without a plan_inst_id is never returned.
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.from("plan_instance")
        queryBuilder.where("deleted")
        queryBuilder.equalTo(1)
        queryBuilder.and("plan_inst_id")
        queryBuilder.isNotNull()
        queryBuilder.and("dirty")
        queryBuilder.equalTo(1)

        val query = queryBuilder.build()
        SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * Queries the db for a plan instance that matches a local id
     *
     * @param localId The plan's local id
     * @return The plan instances that match the query
     */
    suspend fun findPlanInstanceByLocalId(localId: Long): List<PlanInstance> = withContext(Dispatchers.IO) {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.from("plan_instance")
        queryBuilder.where("_id")
        queryBuilder.equalTo(localId)
        val query = queryBuilder.build()
        SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
    }

    /**
     * This is not wrapped in withContext, so the query runs on the calling thread. It selects
     * dirty rows with a null plan_inst_id but a remote_plan_definition_id; a dirty row lacking
     * both matches none of the three dirty queries.
     */
    fun findDirty(): List<PlanInstance> {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.from("plan_instance")
        queryBuilder.where("plan_inst_id")
        queryBuilder.isNull()
        queryBuilder.and("remote_plan_definition_id")
        queryBuilder.isNotNull()
        queryBuilder.and("dirty")
        queryBuilder.equalTo(1)

        return query(queryBuilder.build().query, mapper)
    }

    /**
     * This mirrors findDeleted with deleted = 0, so the two results never overlap.
     */
    fun findUndeletedDirty(): List<PlanInstance> {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.from("plan_instance")
        queryBuilder.where("deleted")
        queryBuilder.equalTo(0)
        queryBuilder.and("plan_inst_id")
        queryBuilder.isNotNull()
        queryBuilder.and("dirty")
        queryBuilder.equalTo(1)

        return query(queryBuilder.build().query, mapper)
    }
}
