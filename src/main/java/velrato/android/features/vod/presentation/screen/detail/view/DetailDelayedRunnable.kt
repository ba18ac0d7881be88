/*
 * Runs delayed actions for the detail screen, chosen by kind. With 0 it shows the loader and loads
 * the video using the flag left by an offline retry, with 1 it shows a device-not-in-range
 * message, and with any other value it reveals the play button.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import androidx.cardview.widget.CardView
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.aldeno.pro.teamwave.R

internal class DetailDelayedRunnable(private val activity: VideoWorkoutDetailActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = activity.findViewById<BrandAwareLoader>(R.id.loader)
                loader.setVisible()
                activity.loadVideo(activity.pendingFlag)
            }
            1 -> {
                activity.showMessage(activity.getString(R.string.bluetooth_device_not_in_range))
            }
            else -> {
                val playButton = activity.findViewById<CardView>(R.id.play_button)
                playButton.setVisible()
            }
        }
    }
}
