/*
 * Loads the plan definitions that match a filter and maps them into preview list items. It can
 * fetch goals as well, so that subtitles show each plan's goal name. mapToListItems is also called
 * directly by WorkoutCollectionMapFunc with an empty goal list.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem

import javax.inject.Inject

import rx.Single

class WorkoutPreviewRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject
    lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    @Inject
    lateinit var goalRetrieveInteractor: GoalRetrieveInteractor

    /**
     * Mapping of data type:
     * [WorkoutFilter] -> [List<PlanDefinition>] -> [List<WorkoutPreviewListItem>]
     */
    fun retrieveWorkoutPreviews(
        workoutFilter: WorkoutFilter,
        withGoals: Boolean
    ): Single<List<WorkoutPreviewListItem>> =
        if (withGoals) {
            // Goals and plans load together and are combined only once both Singles succeed; if
            // either one fails, the zipped Single fails.
            Single.zip(
                goalRetrieveInteractor.getGoals(),
                planDefinitionRepository.findByFilter(workoutFilter, null)
            ) { goals, planDefinitions ->
                mapToListItems(planDefinitions, goals)
            }.subscribeIoObserveMainSingle()
        } else {
            // Without goals, the items are built from the plans alone, so no subtitle gets a goal
            // name.
            planDefinitionRepository.findByFilter(workoutFilter, null).map {
                mapToListItems(it, emptyList())
            }.subscribeIoObserveMainSingle()
        }

    /**
     * Plans without a localId are dropped here, because the item mapper asserts it is non-null;
     * for example, 5 plans with one missing id give 4 items.
     */
    fun mapToListItems(planDefinitions: List<PlanDefinition>, goals: List<Goal>): List<WorkoutPreviewListItem> =
        planDefinitions
            .filter { it.localId != null }
            .map { workoutPreviewListItemMapper.createPreviewListItem(it, goals) }
}
