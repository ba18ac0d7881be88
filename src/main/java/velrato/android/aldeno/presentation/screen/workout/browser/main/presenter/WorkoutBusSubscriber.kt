/*
 * An Action1 that a WorkoutBus subscription can call. The type fixed at construction picks which
 * presenter method each value is passed to.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.presenter

import rx.functions.Action1
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem

/**
 * Forwards the WorkoutBus events to the overview presenter: type 0 a tapped workout card, type 1
 * the create-workout card.
 */
class WorkoutBusSubscriber<T>(
    private val presenter: WorkoutOverviewPresenter,
    private val type: Int
) : Action1<T> {

    override fun call(value: T) {
        when (type) {
            // The cast throws ClassCastException if a type 0 subscriber gets a value of another
            // class. For type 1 the value is ignored, and any other type drops it.
            0 -> presenter.onWorkoutClicked(value as WorkoutPreviewListItem)
            1 -> presenter.onAddClicked()
        }
    }
}
