/*
 * Turns a loaded list of workout cards into a collection view model titled after its goals, as the
 * map step of the goal collection streams built by WorkoutCollectionMapFunc.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem

import rx.functions.Func1

class WorkoutCollectionItemsMapper(
    private val interactor: WorkoutCollectionRetrieveInteractor,
    private val goals: List<Goal>,
    private val position: Int
) : Func1<Any, Any> {

    override fun call(t: Any?): Any {
        val cards = (t as List<ListItem>).toMutableList()

        // The title comes from the first goal, so goals must not be empty.
        return WorkoutCollectionViewModel(
            title = goals[0].name,
            workoutItems = cards,
            isCreatedByMe = false,
            goals = goals,
            viewPosition = position,
            showShowAllButton = true
        )
    }
}
