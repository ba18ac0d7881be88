/*
 * One click listener class serves two detail screen actions, chosen by kind. With 0 it opens the
 * training home for the current time and closes the screen, and with any other value it retries
 * loading the video.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.view.View
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.pro.teamwave.R

internal class DetailClickListener(private val activity: VideoWorkoutDetailActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                presenter.trainingNavigator.openHomeForDate(Timestamp.now(), true)
                presenter.view.finish()
            }
            else -> {

                // When offline, pendingFlag is set before the snackbar appears; the kind 0
                // DetailDelayedRunnable later passes that flag to loadVideo.
                if (activity.networkDetector.isConnected()) {
                    activity.loadVideo(false)
                } else {
                    activity.pendingFlag = true
                    val error = activity.resources.getString(R.string.error_video_no_network)
                    Snackbar.make(activity.findViewById<View>(R.id.root), error, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
