/*
 * Runs a caller-built SQL query against the plan data and maps each returned cursor row to a
 * PlanDefinition with the injected mapper.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation

import javax.inject.Inject

import rx.Single

class UnusedPlanDefinitionRepository @Inject constructor() : Repository<PlanDefinition>() {

    /**
     * This is field-injected, so it must be set before queryPlanDefinitions is called, or reading
     * it throws.
     */
    @Inject lateinit var planDefinitionMapper : PlanDefinitionMapper

    fun queryPlanDefinitions(query: SqlQueryBuilder.SqlQuery): Single<List<PlanDefinition>> {
        return SelectDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(planDefinitionMapper))
    }
}
