/*
 * Renders the button row for a GPS tracking workout, with buttons chosen by the view model's
 * workout state: a Start button before tracking, a Pause button while tracking, and Resume and
 * Finish buttons while paused. Each click updates state in two places: the view model's state, and
 * the shared companion state flows of GpsTrackingSessionService and
 * ZallaFenHeartRateSessionService. Starting sends an intent to the tracking service and may start
 * heart-rate and club-share sessions. Finishing stops the workout in a coroutine, opens the
 * training summary and then stops the tracking services through the hosting GpsTrackerActivity.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import velrato.android.activity_core.trainingsessions.model.TrainingSessionPauseTimeFrame
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch

@Composable
fun ActionButtonRow(
    modifier: Modifier,
    viewModel: GpsTrackingViewModel,
    navigator: ITrainingNavigator
) {
    // The context is used to build the service intent and is cast to GpsTrackerActivity in two
    // click handlers, so this composable expects to be hosted in that activity; any other host
    // would throw ClassCastException on those clicks.
    val context = LocalContext.current
    val state = viewModel.collectState()
    // Paired buttons in the paused state each get 8dp on both sides, while a single Start or Pause
    // button is inset 64dp on each side.
    val horizontalPadding = Modifier.padding(horizontal = 8.dp)
    val buttonPadding = Modifier.padding(horizontal = 64.dp)
    // Coroutines launched from this scope are cancelled when the row leaves composition, which
    // includes the Finish handler's stopWorkout call.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        // States not matched below fall to the else branch and show no buttons.
        when (state.workoutState) {
            GpsTrackingState.WorkoutState.INITIAL -> {
                // Start is enabled only with location permission granted and location turned on,
                // since tracking needs a position, and once the activity definition has loaded.
                val enabled =
                    state.locationPermissionState == GpsTrackingState.LocationPermissionState.GRANTED && state.isLocationEnabled &&
                        state.activityDefinition != null
                RoundedActionButton(
                    modifier = buttonPadding
                        .fillMaxWidth(),
                    enabled = enabled,
                    textResId = R.string.start,
                    containerColor = Color(viewModel.accentColor.getColor())
                ) {
                    // The view model is switched to the started state before the service intent is
                    // built and sent.
                    viewModel.startWorkout()
                    viewModel.trackAnalyticsEvent(AnalyticsEvent.ACTION_CARDIO_TRACKING_STARTED)
                    val timestamp = Timestamp.now()
                    // The button is enabled only when activityDefinition is non-null, and this
                    // dereference relies on that.
                    val activityName = state.activityDefinition!!.name
                    val intent = Intent(context, GpsTrackingSessionService::class.java)
                    intent.action = "action_command_activate_recording_with_notification"
                    // The activity name is written to the service's companion field before the
                    // start intent is sent.
                    GpsTrackingSessionService.activityName = activityName
                    // The start time is only set when the session has none yet
                    val sessionState = GpsTrackingSessionService.stateFlow
                    if (sessionState.value.timestampRecordingStarted == null) {
                        sessionState.value = sessionState.value.copy(timestampRecordingStarted = timestamp)
                    }
                    // The service is started with a plain startService call using the action
                    // string set above.
                    context.startService(intent)
                    // A heart-rate session is started only when the Bluetooth session state has
                    // moved past INITIAL.
                    if (ZallaFenHeartRateSessionService.sessionState.value.bluetoothSessionState
                        != HeartRateSessionState.BluetoothSessionState.INITIAL
                    ) {
                        viewModel.startHeartRateSession(context as GpsTrackerActivity)
                    }
                    // Club share starts only when both the Fitzone permission flag and the started
                    // flag are true.
                    if (state.hasFitzonePermission && state.isFitzoneStarted) {
                        ZallaFenHeartRateSessionService.startClubShare(context, null)
                    }
                }
            }

            GpsTrackingState.WorkoutState.STARTED -> {
                RoundedActionButton(
                    modifier = buttonPadding.fillMaxWidth(),
                    textResId = R.string.pause,
                    containerColor = Color(viewModel.accentColor.getColor())
                ) {
                    val sessionState = GpsTrackingSessionService.stateFlow
                    // copy keeps every other field of the shared session state and changes only
                    // the distance pause flag.
                    sessionState.value = sessionState.value.copy(isDistancePaused = true)
                    // The pause frame is opened with a null end; startWorkout fills in the end
                    // when the pause finishes.
                    val pauseTimeFrame = TrainingSessionPauseTimeFrame(viewModel.getTimeSinceStartMillis(), null)
                    // The safe call skips cancelling when no duration timer exists.
                    viewModel.durationTimer?.cancel()
                    // The new pause frame is appended to the existing list, so repeated pauses
                    // build up one frame each.
                    viewModel.updateState(
                        viewModel.currentState().copy(
                            workoutState = GpsTrackingState.WorkoutState.PAUSED,
                            trackingPauses = viewModel.currentState().trackingPauses + pauseTimeFrame
                        )
                    )
                }
            }

            GpsTrackingState.WorkoutState.PAUSED -> {
                // Resume | Finish buttons
                RoundedActionButton(
                    modifier = horizontalPadding
                        .weight(1f)
                        .fillMaxWidth(),
                    textResId = R.string.resume,
                    containerColor = Color.White,
                    contentColor = Color(viewModel.accentColor.getColor()),
                    hasBorder = true
                ) {
                    // Resume only calls startWorkout again; unlike Start, it sends no intent and
                    // logs no analytics event.
                    viewModel.startWorkout()
                }
                RoundedActionButton(
                    modifier = horizontalPadding
                        .weight(1f)
                        .fillMaxWidth(),
                    textResId = R.string.open_workout_finish,
                    containerColor = Color(viewModel.accentColor.getColor())
                ) {
                    coroutineScope.launch {
                        // The summary opens only after stopWorkout returns, because its session
                        // guid is the summary's key.
                        val session = viewModel.stopWorkout()
                        viewModel.trackAnalyticsEvent(AnalyticsEvent.ACTION_CARDIO_TRACKING_COMPLETED)
                        navigator.openTrainingSummary(
                            session.guid,
                            "",
                            false,
                            false,
                            AnalyticsScreen.CARDIO_TRACKING
                        )
                        (context as GpsTrackerActivity).stopTrackingServices()
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }
}
