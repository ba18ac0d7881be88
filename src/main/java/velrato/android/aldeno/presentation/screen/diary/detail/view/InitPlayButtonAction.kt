/*
 * Play button click handler: it starts playback of the first activity item through the presenter.
 * When the recording is live and a Bluetooth heart-rate session is still starting, it also
 * activates heart-rate recording. It returns without doing anything if there are no activity
 * items.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter

internal class InitPlayButtonAction(
    private val activity: TrainingDetailsActivity,
) : (View) -> Unit {

    override fun invoke(playButtonFloatingActionButton: View) {
        val presenter = activity.presenter
        val activityItems = presenter.getActivityItems()
        if (activityItems.isEmpty()) {
            return
        }
        // Every display state other than EXTERNAL counts as live recording.
        val isLiveRecording = presenter.view.getState() != TrainingDetailsPresenter.DisplayState.EXTERNAL
        presenter.onPlayClicked(activityItems[0], isLiveRecording)

        val heartRateServiceStartingStates = listOf(
            HeartRateSessionState.BluetoothSessionState.ACTIVATING,
            HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD,
        )
        val isHeartRateSessionStarting = heartRateServiceStartingStates.contains(presenter.getHeartRateSessionState().bluetoothSessionState)
        // Recording is activated only in the ACTIVATING or ACTIVE_PENDING_RECORD states; in any
        // other state, only the play click is reported.
        if (isLiveRecording && isHeartRateSessionStarting) {
            // Both the service and the presenter get one timestamp, so their start times match.
            val startTimestamp = Timestamp.now()
            ZallaFenHeartRateSessionService.activateRecording(activity, startTimestamp)
            presenter.onRecordingStarted(startTimestamp)
        }
    }
}
