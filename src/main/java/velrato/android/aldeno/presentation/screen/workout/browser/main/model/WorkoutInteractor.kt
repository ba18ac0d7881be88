/*
 * Wraps plan definition storage: countWorkouts counts independent workouts through the repository,
 * and createWorkout builds a new plan with the factory and then inserts it. Both return Singles
 * passed through subscribeIoObserveMainSingle, and both need the field-injected dependencies set
 * before they are called.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import rx.Single

class WorkoutInteractor
@Inject constructor() {

    // Reading either lateinit field before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var planDefinitionFactory: PlanDefinitionFactory
    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    fun countWorkouts(): Single<Int> {
        // Only plan definitions matching the independent-workout filter are counted.
        val filter = WorkoutFilter(isIndependentWorkout = true)
        return planDefinitionRepository
                .countByFilter(filter, 1)
                .subscribeIoObserveMainSingle()
    }

    /** Stores a new plan of the user's and emits it with its local id. */
    fun createWorkout(): Single<PlanDefinition> =
        planDefinitionFactory.createNew().flatMap(InsertPlanAction()).subscribeIoObserveMainSingle()
}
