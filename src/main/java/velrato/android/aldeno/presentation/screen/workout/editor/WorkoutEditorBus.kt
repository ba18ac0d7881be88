/*
 * Subclasses RxBus and keeps two PublishSubjects in its companion object, so every injected
 * instance and any other caller share the same unit and day-item streams.
 */
package velrato.android.aldeno.presentation.screen.workout.editor

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import javax.inject.Inject
import rx.subjects.PublishSubject

/**
 * Event bus for the workout editor.
 */
class WorkoutEditorBus @Inject constructor() : RxBus() {
    companion object {
        val unitSubject: PublishSubject<Unit> = PublishSubject.create()

        val dayItemSubject: PublishSubject<WorkoutEditorDayListItem> = PublishSubject.create()
    }
}
