/*
 * Base ActionMode callback for a contextual modify mode. On creation it runs the subclass's
 * prepareMode, inflates a shared menu and keeps that menu. On destruction it clears actionMode and
 * notifies the listener. Nothing here assigns actionMode, so isModeActive and invalidateMode only
 * see a mode once it has been stored from outside.
 */
package velrato.android.aldeno.presentation.widget.modifymode

import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import velrato.android.aldeno.pro.teamwave.R

abstract class ModifyMode<ListenerType: ModifyMode.Listener>(
    val activity: AppCompatActivity
): ActionMode.Callback {

    var actionMode: ActionMode? = null

    var menu: Menu? = null

    var listener: ListenerType? = null

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater

        // prepareMode runs before the menu is inflated.
        prepareMode()

        inflater.inflate(R.menu.menu_workout_editor_modify_mode, menu)

        this.menu = menu

        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null

        // The listener must be set before the mode ends, or this throws.
        listener!!.onModeEnded()
    }

    abstract fun prepareMode()

    fun invalidateMode() {
        if (isModeActive()) {
            actionMode!!.invalidate()
        }
    }

    fun isModeActive(): Boolean = actionMode != null

    interface Listener {
        fun onModeEnded()
    }

}
