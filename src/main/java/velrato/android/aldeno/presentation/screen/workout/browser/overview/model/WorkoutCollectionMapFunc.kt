/*
 * Builds the workout browser's collections in three modes picked by type. The default mode takes
 * all goals and returns one Single per goal group, each loading that group's workouts and finished
 * by WorkoutCollectionItemsMapper. Mode 0 takes such a list of Singles, puts a created-by-me
 * collection in front and combines them all with zipAll. Mode 1, which mode 0 creates itself,
 * turns that collection's cards into its view model.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.CompactWorkoutCreateItem
import velrato.android.aldeno.pro.teamwave.R

import rx.Single
import rx.functions.Func1

/**
 * type selects the mode, and the input t must match it, because each branch casts it unchecked and
 * a mismatch throws ClassCastException.
 */
class WorkoutCollectionMapFunc(
    private val interactor: WorkoutCollectionRetrieveInteractor,
    private val type: Int
) : Func1<Any, Any> {

    override fun call(t: Any?): Any {
        return when (type) {
            0 -> {
                val planDefinitions = t as List<Single<WorkoutCollectionViewModel>>
                val collectionSingles = arrayListOf<Single<WorkoutCollectionViewModel>>()

                val myClassesSingle = with(interactor.previewRetrieveInteractor) {
                    planDefinitionRepository.findByFilter(WorkoutFilter(isCreatedByMe = true), null)
                        .map { plans -> mapToListItems(plans, emptyList()) }
                        .subscribeIoObserveMainSingle()
                        .map(WorkoutCollectionMapFunc(interactor, 1))
                } as Single<WorkoutCollectionViewModel>
                // Adding the created-by-me Single first keeps it ahead of the goal collections,
                // matching its viewPosition of 0 while goal collections start at 1.
                collectionSingles.add(myClassesSingle)
                collectionSingles.addAll(planDefinitions)

                collectionSingles.zipAll()
            }

            1 -> {
                val cards = (t as List<ListItem>).toMutableList()
                // Measured before the create item is inserted, so the show-all button depends only
                // on real workouts.
                val showShowAllButton = cards.isNotEmpty()
                if (interactor.clubFeatures.isPlanCreationEnabled) {
                    cards.add(0, CompactWorkoutCreateItem())
                }
                WorkoutCollectionViewModel(
                    title = interactor.resourceRetriever.getString(R.string.created_by_me),
                    workoutItems = cards,
                    isCreatedByMe = true,
                    goals = emptyList(),
                    viewPosition = 0,
                    showShowAllButton = showShowAllButton
                )
            }

            else -> {
                val allGoals = t as List<Goal>
                // Splits goals by their enabled flag into at most two groups; a missing group is
                // null and is skipped.
                val goals = allGoals.groupBy { it.enabled }
                val goalsList = arrayListOf<List<Goal>>()
                // Every goal with the flag set gets a collection of its own
                goals[true]?.forEach { goal ->
                    goalsList.add(listOf(goal))
                }

                // The remaining goals share one collection
                goals[false]?.let { disabledGoals ->
                    goalsList.add(disabledGoals)
                }

                // Positions start at 1 because 0 belongs to the created-by-me collection; for
                // example, two enabled goals plus some disabled ones give positions 1, 2 and 3.
                val goalsSingled = goalsList.mapIndexed { index, goals ->
                    with(interactor.previewRetrieveInteractor) {
                        planDefinitionRepository.findByFilter(WorkoutFilter(goals = goals), null)
                            .map { plans -> mapToListItems(plans, emptyList()) }
                            .subscribeIoObserveMainSingle()
                            .map(WorkoutCollectionItemsMapper(interactor, goals, index + 1))
                    }
                }
                goalsSingled
            }
        }
    }
}
