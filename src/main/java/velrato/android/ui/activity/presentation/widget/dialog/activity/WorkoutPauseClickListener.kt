/*
 * Routes clicks from the rest screen to its WorkoutPause by an action code fixed at construction.
 * Pause moves through start, stop and resume using the owner's flags. Skip resets the countdown
 * and fades the screen out. Any other code only fades it out.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.view.View

class WorkoutPauseClickListener(
    val owner: WorkoutPause,
    val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Checks are ordered: not yet started starts, running stops, and otherwise it resumes.
            ACTION_PAUSE -> {
                if (!owner.countdownStarted) {
                    owner.startCountdown()
                } else if (owner.countdownRunning) {
                    owner.stopCountdown()
                } else {
                    owner.resumeCountdown()
                }
            }

            ACTION_SKIP -> {
                // Resetting the countdown first means skipping does not leave it still ticking
                // behind the fade.
                owner.countdown.reset()
                owner.fadeOutView()
            }

            else -> owner.fadeOutView()
        }
    }

    companion object {
        const val ACTION_PAUSE: Int = 0
        const val ACTION_SKIP: Int = 1
        const val ACTION_DISMISS: Int = 2
    }
}
