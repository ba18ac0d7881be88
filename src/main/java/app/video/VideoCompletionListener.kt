/*
 * Reacts to MediaPlayer playback completion for one of two views, chosen by type. For type 0 it
 * marks the video view completed and forwards the event to that view's own completion listener;
 * for any other type it disables coach selection.
 */
package app.video

import android.media.MediaPlayer
import android.view.View
import velrato.android.ui.activity.presentation.widget.video.activity.view.HackedVideoView
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView

internal class VideoCompletionListener(
    private val view: View,
    private val type: Int
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        when (type) {
            0 -> with(view as HackedVideoView) {
                // 5 is the playback completed state
                currentState = 5
                targetState = 5
                onCompletionListener?.onCompletion(mediaPlayer)
            }
            else -> {
                (view as MyCoachSelectorView).selectionEnabled = false
            }
        }
    }
}
