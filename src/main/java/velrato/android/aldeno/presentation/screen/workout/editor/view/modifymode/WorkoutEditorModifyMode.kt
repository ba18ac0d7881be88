/*
 * A contextual action mode for multi-selection in the workout editor that turns its menu items
 * into Listener calls. The editor sets canLink, canUnlink and allSelected, then calls update. That
 * invalidates the mode, so onPrepareActionMode re-applies the visibility of link and unlink and
 * the toggle's title. The toggle item flips allSelected itself after each click, so its title
 * always names the next action.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

import velrato.android.aldeno.presentation.widget.modifymode.ModifyMode
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * The injected activity must not be null; otherwise the !! throws during construction.
 */
class WorkoutEditorModifyMode @Inject constructor(activity: AppCompatActivity?) : ModifyMode<WorkoutEditorModifyMode.Listener>(activity!!) {

    var canLink: Boolean = false
    var canUnlink: Boolean = false
    /**
     * While true, the toggle offers check-all; while false, it offers uncheck-all.
     */
    var allSelected = true

    /**
     * Set by the editor: editing is only offered while a single item is selected.
     */
    var canEdit: Boolean = false

    /**
     * Applies changed flags to the running mode.
     */
    fun update() {
        invalidateMode()
    }


    override fun prepareMode() {}

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            // A listener must be set before any item is clicked, or the !! throws.
            R.id.link -> listener!!.onLinkClicked()
            R.id.unlink -> listener!!.onUnlinkClicked()
            R.id.menu_delete -> listener!!.onDeleteClicked()
            R.id.menu_copy -> listener!!.onCopyClicked()
            R.id.menu_move -> listener!!.onMoveClicked()
            R.id.toggle_all_none -> {
                if (allSelected) {
                    listener!!.onCheckAllClicked()
                } else {
                    listener!!.onUncheckAllClicked()
                }
                // Example: with allSelected true, check-all fires, the flag becomes false and the
                // title changes to uncheck-all.
                allSelected = !allSelected

                val checkText: Int = if (allSelected) R.string.menu_check_all else R.string.menu_uncheck_all
                item.setTitle(checkText)
            }
        }

        // Returns true even for unmatched ids, so every click counts as handled.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Reads the same flag as the click handler, so the title still matches after the mode is
        // invalidated.
        val checkText: Int = if (allSelected) R.string.menu_check_all else R.string.menu_uncheck_all
        menu.findItem(R.id.toggle_all_none).setTitle(checkText)

        menu.findItem(R.id.link).isVisible = canLink
        menu.findItem(R.id.unlink).isVisible = canUnlink

        return false
    }

    interface Listener : ModifyMode.Listener {
        fun onLinkClicked()
        fun onUnlinkClicked()
        fun onCheckAllClicked()
        fun onUncheckAllClicked()
        fun onDeleteClicked()
        fun onCopyClicked()
        fun onMoveClicked()
    }

}
