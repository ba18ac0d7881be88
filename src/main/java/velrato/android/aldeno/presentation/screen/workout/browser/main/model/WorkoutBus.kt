/*
 * RxBus subclass whose companion holds publish subjects for workout list item clicks,
 * create-workout clicks and plan refreshes.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.model

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import javax.inject.Inject
import kotlin.Unit
import rx.subjects.PublishSubject

class WorkoutBus
@Inject constructor() : RxBus() {

    // These members are static, so injected buses and INSTANCE share the same subjects; a
    // PublishSubject gives a subscriber only events emitted after it subscribes.
    companion object {
        val sOnWorkoutListItemClicked = PublishSubject.create<WorkoutPreviewListItem>()
        val sOnCreateWorkoutClicked = PublishSubject.create<Unit>()
        val plansRefresh = PublishSubject.create<Unit>()

        /** A shared bus for callers that do not get one injected. */
        @JvmField
        val INSTANCE = WorkoutBus()
    }
}
