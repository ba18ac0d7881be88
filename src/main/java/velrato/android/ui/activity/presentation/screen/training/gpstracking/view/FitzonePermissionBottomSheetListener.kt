/*
 * Handles the two answers of the Fitzone permission sheet. Each handler launches a coroutine that
 * writes hasFitzonePermission into the view model state, suspends until the sheet has hidden, then
 * dismisses it. Accepting also picks a confirmation view and may start the heart-rate session.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.heartrate.presentation.widget.bottomsheet.FitzonePermissionBottomSheetContent
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FitzonePermissionBottomSheetListener(
    private val scope: CoroutineScope,
    private val viewModel: GpsTrackingViewModel,
    private val bottomSheetState: ModalBottomSheetState,
    private val gpsTrackingState: GpsTrackingState,
    private val activity: GpsTrackerActivity
) : FitzonePermissionBottomSheetContent.Listener {
    override fun onPositiveClicked() {
        scope.launch {
            // Copies the view model's current state rather than the stored snapshot, so only the
            // permission flag changes.
            viewModel.updateState(viewModel.currentState().copy(hasFitzonePermission = true))
            bottomSheetState.hide()
            viewModel.dismissBottomSheet()
            // Uses the state captured when this listener was built: STARTED starts the session and
            // shows FITZONE_STARTED, while any other workout state only shows
            // FITZONE_CONNECTED_NOT_STARTED.
            if (gpsTrackingState.workoutState == GpsTrackingState.WorkoutState.STARTED) {
                ZallaFenHeartRateSessionService.startClubShare(activity, null)
                viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.FITZONE_STARTED)
            } else {
                viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.FITZONE_CONNECTED_NOT_STARTED)
            }
        }
    }

    /**
     * Declining records the refusal and closes the sheet.
     */
    override fun onNegativeClicked() {
        scope.launch {
            viewModel.updateState(viewModel.currentState().copy(hasFitzonePermission = false))
            bottomSheetState.hide()
            viewModel.dismissBottomSheet()
        }
    }
}
