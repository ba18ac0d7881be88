/*
 * Receives the loaded workout detail result and hands its list items to the presenter's view,
 * split into day headers and the remaining rows, together with the workout's plan definition and
 * plan instance.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.presenter

import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailDayHeaderItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailRetrieveInteractor

internal class WorkoutDetailBasePresenterLoadDataSubscription(
    private val presenter: WorkoutDetailBasePresenter
) : (WorkoutDetailRetrieveInteractor.Result?) -> Unit {
    override fun invoke(result: WorkoutDetailRetrieveInteractor.Result?) {
        // A null result binds nothing. Items that are workout headers or day headers are left out
        // of the second list, so each day header reaches the view only through the first list.
        result?.let { (workout, listItems) ->
            presenter.view.onBindListItems(
                listItems.filterIsInstance<WorkoutDetailDayHeaderItem>(),
                listItems.filterNot { it is WorkoutDetailHeaderItem || it is WorkoutDetailDayHeaderItem },
                workout.planDefinition,
                workout.planInstance
            )
        }
    }
}
