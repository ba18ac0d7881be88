package velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode

import velrato.android.aldeno.presentation.widget.modifymode.ModifyModePresenter
import javax.inject.Inject

/**
 * Starts and ends the modify (action) mode of the workout editor.
 */
class WorkoutEditorModifyModePresenter @Inject constructor(
    mode: WorkoutEditorModifyMode
) : ModifyModePresenter<WorkoutEditorModifyMode.Listener, WorkoutEditorModifyMode>(mode)
