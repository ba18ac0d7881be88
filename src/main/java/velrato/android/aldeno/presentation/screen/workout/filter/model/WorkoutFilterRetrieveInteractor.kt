/*
 * Counts the plan definitions that match a chosen WorkoutFilter. The repository call and
 * runSingleAsync both run on Dispatchers.IO, so callers can suspend from any thread.
 */
package velrato.android.aldeno.presentation.screen.workout.filter.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.extensions.runSingleAsync
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkoutFilterRetrieveInteractor @Inject constructor() {
    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    suspend fun getWorkoutItemsCountByFilter(selectedFilter: WorkoutFilter): Int = withContext(Dispatchers.IO) {
        // A limit of 1 is handed to countByFilter, and how it bounds the result is decided inside
        // that repository.
        val resultLimit = 1
        planDefinitionRepository
            .countByFilter(selectedFilter, resultLimit)
            .runSingleAsync()
    }
}
