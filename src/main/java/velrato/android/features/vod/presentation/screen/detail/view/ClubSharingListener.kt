/*
 * Handles the club sharing button on the video workout detail screen by branching on the
 * presenter's heart rate session state, with Bluetooth recording checked first and the websocket
 * connection second.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService

internal class ClubSharingListener(private val activity: VideoWorkoutDetailActivity) : ClubSharingButton.Listener {
    override fun onShareClicked() {
        val presenter = activity.presenter

        // Without an actively recording Bluetooth heart rate session, the click only offers a
        // retry.
        if (presenter.zallaFenHeartRateSessionState.bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING) {
            // With the websocket connection active, the click stops club sharing; otherwise the
            // click is tracked as a video workout action and may start sharing.
            if (presenter.zallaFenHeartRateSessionState.websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE) {
                ZallaFenHeartRateSessionService.stopClubShare(presenter.activity)
            } else {
                val properties = AnalyticsParameterBuilder()
                properties.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "video_workout")
                presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_FITZONE_CLICKED, properties)

                // Sharing starts only once the workout was completed; otherwise the no-activity
                // state is shown.
                if (presenter.wasCompleted) {
                    presenter.startClubSharing()
                } else {
                    activity.showNoActivity()
                }
            }
        } else {
            activity.showRetry()
        }
    }
}
