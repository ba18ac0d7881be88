/*
 * Treats the done button as a skip, acting only while the controller is running. It logs a skip
 * event, stops playback and animates the remaining progress to 0 for a rest item or to 100
 * otherwise.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem

internal class DoneButtonClickHandler(
    private val activity: ActivityPlayerActivity
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        val presenter = activity.presenter.controlsPresenter
        presenter.activityPlayerController.let {
            if (it.running) {
                presenter.analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_PLAYER_SKIP)
                it.stopPlayback()
                // The playlist must be set while the controller runs, or !! throws.
                if (presenter.playlist!!.currentItem is ActivityRestPlaylistItem) {
                    presenter.view.animateRemainingProgress(0f, 8)
                } else {
                    presenter.view.animateRemainingProgress(100f, 7)
                }
            }
        }
    }
}
