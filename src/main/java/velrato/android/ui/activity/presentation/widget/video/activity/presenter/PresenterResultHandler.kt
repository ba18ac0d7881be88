/*
 * Maps a numeric action id to a presenter callback, so one Action1 class serves as the success and
 * error handler of every Rx subscription the presenter starts. Ids 2 and 3 handle the download
 * result, 4 and 5 the local URI lookup, 8 and any unlisted id the YouTube URI, and 0, 1, 6 and 7
 * pause playback. The emitted value is read only by ids 4 and 8.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import android.net.Uri

import rx.functions.Action1

class PresenterResultHandler<T>(val presenter: ActivityVideoViewPresenter, val actionId: Int) : Action1<T> {
    override fun call(o: T) {
        when (actionId) {
            0 -> {
                presenter.pauseVideo(alterState = true)
            }
            1 -> {
                presenter.playAfterDownload = true
                presenter.pauseVideo(alterState = true)
            }
            2 -> {
                presenter.log("onVideoDownloadSuccess")
                presenter.prepareActivityInfoForPlay(presenter.activityInfo, presenter.autoPlay, false,
                        presenter.countdownEnabled)
            }
            3 -> {
                presenter.log("onVideoDownloadError")
                presenter.showInitialState()
                presenter.view.release()
            }
            4 -> {
                // The cast requires the success value to be a Uri and throws ClassCastException
                // otherwise.
                val uri = o as Uri
                presenter.log("onLocalVideoUriRetrieved")

                presenter.log("onUriRetrieved")
                presenter.log("prepareVideoView")
                presenter.view.enterFullscreen()
                presenter.view.playVideo(uri)
            }
            5 -> {
                presenter.log("onLocalVideoUriNotRetrieved")

                if (presenter.playAfterDownload && presenter.isPlaybackAllowed()) {
                    presenter.startDownloadingVideo(presenter.autoPlay)
                } else {
                    presenter.showInitialState()
                }
            }
            6 -> presenter.pauseVideo(alterState = false)
            7 -> presenter.pauseVideo(alterState = false)
            8 -> {
                val uri = o as Uri
                presenter.log("onYouTubeUriRetrieved")
                // An already prepared player goes straight to onYouTubePrepared; otherwise
                // youTubeLoading makes setVideoUri go out only once.
                if (presenter.youTubePrepared) {
                    presenter.onYouTubePrepared()
                } else {
                    if (!presenter.youTubeLoading) {
                        presenter.youTubeLoading = true
                        presenter.log("prepareYoutubePlayer")
                        presenter.view.setVideoUri(uri)
                    } else {
                        presenter.log("preparingYoutubePlayer")
                    }
                }
            }
            else -> {
                // Any id not listed above lands here, including 9, the YouTube error handler.
                presenter.log("onYouTubeUriNotRetrieved")
                presenter.showInitialState()
                presenter.view.restartVideo()
            }
        }
    }
}
