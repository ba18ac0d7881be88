/*
 * RxJava action that, in mode 0, stores the received string as the presenter's plan image URL
 * before calling the update callback; any other mode only calls the callback.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.presenter

import rx.functions.Action1

class PlanNameUpdater(
    val presenter: WorkoutEditorPresenter,
    val updatePlanDefinition: () -> Unit,
    val mode: Int
) : Action1<Any?> {

    override fun call(response: Any?) {
        when (mode) {
            0 -> {
                response as String?
                val planDefinition = presenter.planDefinition
                planDefinition.imageUrl = response
                planDefinition.markModified()
                updatePlanDefinition()
            }
            else -> {
                updatePlanDefinition()
            }
        }
    }
}
