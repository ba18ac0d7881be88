/*
 * A single Action1 handles both outcomes of the image upload, chosen by the mode it was built
 * with. It edits the presenter's plan definition before the update callback runs.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.presenter

import rx.functions.Action1
import velrato.android.logging.Logger

/**
 * Ends the image upload of the workout editor. Mode 0 is the success path: a non-empty file name
 * becomes the workout's image. Any other mode is the failure path: the error is logged and the
 * workout keeps its image. Both then run the plan definition update.
 */
class CallbackAdapter<T>(
    private val presenter: WorkoutEditorPresenter,
    private val updatePlanDefinition: () -> Unit,
    private val mode: Int
) : Action1<T> {

    override fun call(value: T) {
        // The loader is hidden first on either path.
        presenter.view.hideLoader()
        if (mode == 0) {
            // In mode 0 the value must be a String or the cast throws; an empty name leaves the
            // old image in place.
            val fileName = value as String
            if (fileName.isNotEmpty()) {
                presenter.planDefinition.imageUrl = fileName
            }
        } else {
            Logger.recordException(value as Throwable)
        }
        // This runs on both paths, so the plan definition update always follows the upload, with
        // or without a new image.
        updatePlanDefinition()
    }
}
