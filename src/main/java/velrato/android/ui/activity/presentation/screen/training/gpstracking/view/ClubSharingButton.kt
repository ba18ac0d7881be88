/*
 * Hosts a view-based club sharing button inside Compose and keeps its look in step with two state
 * sources: the GPS tracking view model state and the heart-rate session state collected from
 * ZallaFenHeartRateSessionService. The AndroidView factory creates the view once. Each update pass
 * then hands the view a fresh listener built from the current snapshots, so a click is judged
 * against the state of the latest composition. Two keyed effects push CONNECTED, DISCONNECTED or
 * LOADING into the view whenever the fitzone flag or the websocket state changes.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel

@Composable
fun ClubSharingButton(
    activity: GpsTrackerActivity,
    modifier: Modifier = Modifier,
    viewModel: GpsTrackingViewModel,
    bottomSheetState: ModalBottomSheetState
) {
    // Local holder for the hosted view, filled by both factory and update; the effects below skip
    // their updateState call while it is still null.
    var clubSharingButton: ClubSharingButton? = null
    val state = viewModel.state
    val scope = rememberCoroutineScope()

    // Reading the collected value here makes a session state change recompose this function, which
    // reruns update with a new listener and restarts the websocket effect when its key differs.
    val sessionState = ZallaFenHeartRateSessionService.sessionState.collectAsState().value

    AndroidView(
        factory = {
            ClubSharingButton(it).apply {
                clubSharingButton = this
            }
        },
        modifier = modifier,
        update = {
            it.setListener(
                ClubSharingButtonListener(
                    heartRateSessionState = sessionState,
                    trackingState = state,
                    viewModel = viewModel,
                    activity = activity,
                    scope = scope,
                    bottomSheetState = bottomSheetState
                )
            )
            clubSharingButton = it
        }
    )

    LaunchedEffect(state.isFitzoneStarted) {
        if (state.isFitzoneStarted) {
            // While the fitzone flag is set, the button shows CONNECTED with false as the second
            // argument, and DISCONNECTED with true once the flag clears.
            clubSharingButton?.updateState(ClubSharingButton.ClubSharingButtonState.CONNECTED, false)
        } else {
            clubSharingButton?.updateState(ClubSharingButton.ClubSharingButtonState.DISCONNECTED, true)
        }
    }

    // Any websocket state other than CONNECTING or ACTIVE counts as disconnected and also clears
    // the view model's loading flag, ending the wait that a share click turned on.
    LaunchedEffect(sessionState.websocketSessionState) {
        clubSharingButton?.let {
            when (sessionState.websocketSessionState) {
                HeartRateSessionState.WebsocketConnectionState.CONNECTING -> {
                    it.updateState(ClubSharingButton.ClubSharingButtonState.LOADING, true)
                }
                HeartRateSessionState.WebsocketConnectionState.ACTIVE -> {
                    it.updateState(ClubSharingButton.ClubSharingButtonState.CONNECTED, false)
                }
                else -> {
                    viewModel.setLoading(false)
                    it.updateState(ClubSharingButton.ClubSharingButtonState.DISCONNECTED, true)
                }
            }
        }
    }
}
