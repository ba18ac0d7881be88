package velrato.android.features.vod.presentation.screen.detail.view

import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Feeds remote cast playback progress into billable play tracking; the duration is ignored.
 */
internal class CastProgressListener(private val activity: VideoWorkoutDetailActivity) : RemoteMediaClient.ProgressListener {
    override fun onProgressUpdated(progress: Long, duration: Long) {
        // The progress in milliseconds is narrowed to whole seconds before tracking.
        activity.presenter.onVideoProgressUpdate((progress / 1000).toInt())
    }
}
