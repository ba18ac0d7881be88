/*
 * Starts the activity notes screen for an optional ActivityInfo from the injected host Activity.
 * It requests a result so that the host's onActivityResult receives the outcome under request code
 * 11.
 */
package velrato.android.ui.activity.presentation.navigation

import android.app.Activity
import android.content.Intent
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity
import javax.inject.Inject

/**
 * Contains navigation methods that guide the user to a specific screen in the activity app.
 */
class NavigatorActivityUI @Inject constructor() {

    /**
     * Set by field injection after the constructor runs. Calling openActivityNotes before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activity: Activity

    fun openActivityNotes(activityInfo: ActivityInfo?) {
        // A null activityInfo is still passed as the extra. Both notes are shown even when empty,
        // and auto-save is turned off.
        val intent = Intent(activity, ActivityNotesActivity::class.java)
            .putExtra("extra_activity_info", activityInfo)
            .putExtra("extra_workout_note_hide_when_empty", false)
            .putExtra("extra_personal_note_hide_when_empty", false)
            .putExtra("extra_auto_save_enabled", false)
        activity.startActivityForResult(intent, 11)
    }
}
