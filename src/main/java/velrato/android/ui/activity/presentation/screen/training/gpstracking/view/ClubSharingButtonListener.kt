/*
 * Decides what a tap on the club sharing button does, using the heart-rate session and tracking
 * state snapshots captured when the listener was built. The branches are tried in order: end an
 * active share, then start or stage a share, and otherwise open a bottom sheet that explains or
 * asks for permission.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClubSharingButtonListener(
    private val heartRateSessionState: HeartRateSessionState,
    private val trackingState: GpsTrackingState,
    private val viewModel: GpsTrackingViewModel,
    private val activity: GpsTrackerActivity,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : ClubSharingButton.Listener {
    /**
     * Example: websocket CONNECTING, fitzone not started, permission granted, Bluetooth past
     * INITIAL and workout PAUSED falls into the second branch, so loading turns on and
     * FITZONE_CONNECTED_NOT_STARTED is shown without calling startClubShare.
     */
    override fun onShareClicked() {
        // Either signal alone is enough to treat sharing as running, so a started fitzone is
        // stopped even if the websocket is no longer ACTIVE.
        if (heartRateSessionState.websocketSessionState == HeartRateSessionState.WebsocketConnectionState.ACTIVE ||
            trackingState.isFitzoneStarted
        ) {
            viewModel.setLoading(false)
            viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.FITZONE_ENDED)
            ZallaFenHeartRateSessionService.stopClubShare(activity)
        } else if (trackingState.hasFitzonePermission &&
            heartRateSessionState.bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL
        ) {
            viewModel.setLoading(true)
            // Sharing starts only while the workout is STARTED; in any other state only the
            // confirmation appears and loading stays on.
            if (trackingState.workoutState == GpsTrackingState.WorkoutState.STARTED) {
                ZallaFenHeartRateSessionService.startClubShare(activity, null)
                viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.FITZONE_STARTED)
            } else {
                viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.FITZONE_CONNECTED_NOT_STARTED)
            }
        } else {
            if (heartRateSessionState.bluetoothSessionState != HeartRateSessionState.BluetoothSessionState.INITIAL) {
                // show() on the sheet state suspends, so it runs in the composable's scope, and
                // the sheet type is chosen before the sheet is shown.
                scope.launch {
                    viewModel.showBottomSheet(GpsTrackingState.BottomSheetType.FITZONE_PERMISSION)
                    bottomSheetState.show()
                }
            } else {
                scope.launch {
                    viewModel.showBottomSheet(GpsTrackingState.BottomSheetType.FITZONE_EXPLANATION)
                    bottomSheetState.show()
                }
            }
        }
    }
}
