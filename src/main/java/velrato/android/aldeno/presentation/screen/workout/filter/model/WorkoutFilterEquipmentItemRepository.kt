/*
 * Loads the equipment items for the workout filter. It asks PlanDefinitionRepository for
 * plan-definition SQL built from a default WorkoutFilter, runs that SQL as a raw query and maps
 * the cursor with MapCursorToEquipmentItems. Both injected fields must be set before findAll runs,
 * because reading an unset lateinit property throws.
 */
package velrato.android.aldeno.presentation.screen.workout.filter.model

import android.content.Context
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.ui.activity.domain.model.equipmentfilter.MapCursorToEquipmentItems
import javax.inject.Inject

class WorkoutFilterEquipmentItemRepository @Inject constructor() : Repository<FilterEquipmentItem>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    suspend fun findAll(): List<FilterEquipmentItem> {
        // The null argument and PLAN_DEFINITION result type go unchanged to buildQuery, so the
        // shape of the SQL is decided there.
        val sql = planDefinitionRepository.buildQuery(
            WorkoutFilter(),
            null,
            WorkoutQueryBuilder.ResultType.PLAN_DEFINITION
        )
        val queryOperation = RawDatabaseOperation(sql)
        return MapCursorToEquipmentItems(context).call(queryOperation.execute())
    }
}
