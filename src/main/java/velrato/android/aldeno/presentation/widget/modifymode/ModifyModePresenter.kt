/*
 * Gives presenters a way to query and end a ModifyMode. finishMode does nothing while no
 * ActionMode is stored.
 */
package velrato.android.aldeno.presentation.widget.modifymode

abstract class ModifyModePresenter<Listener: ModifyMode.Listener, Mode: ModifyMode<Listener>>(
    val mode: Mode
) {

    fun finishMode() {
        if (mode.isModeActive()) {
            mode.actionMode!!.finish()
        }
    }

    fun isModeActive(): Boolean = mode.isModeActive()

}
