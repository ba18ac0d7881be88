package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import rx.functions.Action1
import velrato.android.common.presentation.permission.PermissionResult
import android.os.Build
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.activity_core.domain.sync.plandefinition.download.ResultIgnoringAction
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingViewModel
import kotlinx.coroutines.launch

@Composable
fun HeartRateBox(
    activity: GpsTrackerActivity,
    viewModel: GpsTrackingViewModel,
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState
) {
    // Holds the view created by AndroidView so the effect below can update it.
    var heartRateBoxView: HeartRateBoxView? = null
    val sessionState = ZallaFenHeartRateSessionService.sessionState.collectAsState().value
    val hasHeartRateBeenRecorded = remember { mutableStateOf(false) }

    val viewState = viewModel.state
    val scope = rememberCoroutineScope()

    AndroidView(
        factory = { context ->
            val view = HeartRateBoxView(context)
            heartRateBoxView = view
            if (sessionState.bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.INITIAL) {
                // Initial click handler: with a bonded device the tap stops the session, otherwise
                // it opens the connect device sheet.
                view.showInitialState(viewModel.accentColor, true) {
                    if (viewState.isHeartRateDeviceBonded) {
                        viewModel.stopHeartRateSession(activity)
                    } else {
                        // Showing the sheet suspends, so it runs in the composition's coroutine
                        // scope after the view model selects which sheet to show.
                        scope.launch {
                            viewModel.showBottomSheet(GpsTrackingState.BottomSheetType.CONNECT_DEVICE)
                            bottomSheetState.show()
                        }
                    }
                }
            }
            view
        },
        modifier = modifier,
        update = { view ->
            heartRateBoxView = view
        }
    )

    // Keyed on the collected session state, so each emitted state cancels the previous run and
    // re-renders the box; the view reference is captured from the AndroidView factory, so nothing
    // is drawn if the effect runs before the factory.
    LaunchedEffect(sessionState) {
        val view = heartRateBoxView
        if (view != null) {
            when (sessionState.bluetoothSessionState) {
                HeartRateSessionState.BluetoothSessionState.INITIAL -> {
                    viewModel.setLoading(false)
                    view.showInitialState(viewModel.accentColor, true) {
                        // Unlike the factory handler, a tap here restarts the session when a
                        // workout is in progress, after stopping the current one.
                        if (viewState.isHeartRateDeviceBonded) {
                            viewModel.stopHeartRateSession(activity)
                            if (viewState.workoutState != GpsTrackingState.WorkoutState.INITIAL) {
                                viewModel.startHeartRateSession(activity)
                            }
                        } else {
                            scope.launch {
                                viewModel.showBottomSheet(GpsTrackingState.BottomSheetType.CONNECT_DEVICE)
                                bottomSheetState.show()
                            }
                        }
                    }
                }
                // Both failure states end the Bluetooth session and, when a websocket share was
                // started, stop that too so no club share outlives the device link; the retry
                // handler restarts the session only once a workout has begun.
                HeartRateSessionState.BluetoothSessionState.DEVICE_NOT_FOUND, HeartRateSessionState.BluetoothSessionState.ENABLING_BLUETOOTH_FAILED -> {
                    viewModel.showConfirmationView(GpsTrackingState.ConfirmationViewType.BLUETOOTH_UNABLE_TO_CONNECT)
                    if (sessionState.websocketSessionState != HeartRateSessionState.WebsocketConnectionState.INITIAL) {
                        ZallaFenHeartRateSessionService.stopClubShare(activity)
                        viewModel.setLoading(false)
                    }
                    ZallaFenHeartRateSessionService.stopSession(activity)
                    view.showInitialState(viewModel.accentColor, true) {
                        viewModel.stopHeartRateSession(activity)
                        if (viewState.workoutState != GpsTrackingState.WorkoutState.INITIAL) {
                            viewModel.startHeartRateSession(activity)
                        }
                    }
                }
                HeartRateSessionState.BluetoothSessionState.ACTIVATING -> {
                    // With no samples recorded yet, the box shows a connected state at zero
                    // instead of a stale value; otherwise the last value stays visible while
                    // activating.
                    if (sessionState.recordedHeartRate.isEmpty()) {
                        view.showConnectedState()
                        view.showHeartRate(0)
                    } else {
                        view.showHeartRate(sessionState.hrValue)
                    }
                }
                HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD -> {
                    view.showConnectedState()
                    view.showHeartRate(sessionState.hrValue)
                    // The heart rate session is started only after the workout has left its
                    // initial state, so a connected device before the workout starts does not
                    // begin recording.
                    if (viewState.workoutState != GpsTrackingState.WorkoutState.INITIAL) {
                        viewModel.startHeartRateSession(activity)
                    }
                }
                HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING -> {
                    // Set once recording starts and never reset in this composable, so it survives
                    // later state changes for the rest of the composition.
                    hasHeartRateBeenRecorded.value = true
                    view.showHeartRate(sessionState.hrValue)
                    // The box is tappable for heart rate zones only while a positive reading is
                    // shown; with a zero or negative value the click handler is null.
                    view.showActiveState(
                        if (sessionState.hrValue > 0) {
                            {
                                scope.launch {
                                    viewModel.showBottomSheet(GpsTrackingState.BottomSheetType.HEART_RATE_ZONES)
                                    bottomSheetState.show()
                                }
                            }
                        }
                        else {
                            null
                        }
                    )
                }
                HeartRateSessionState.BluetoothSessionState.CONNECTING -> {
                    // A first connection shows the device's connecting message and sets the max heart rate for the
                    // zones; if samples already exist, this is treated as a resume and the active
                    // display is kept.
                    if (sessionState.recordedHeartRate.isEmpty()) {
                        val device = sessionState.device
                        // A missing device falls back to 0.
                        val connectingMessage = (device as ZallaFenDevice?)?.channel() ?: 0
                        view.setMaxHeartRate(viewModel.userDetails.maxHeartRate)
                        view.showConnectingState(connectingMessage)
                    } else {
                        view.showHeartRate(sessionState.hrValue)
                        view.showActiveState(null)
                    }
                }
                HeartRateSessionState.BluetoothSessionState.RECONNECTING -> {
                    view.showReconnectingState()
                }
                HeartRateSessionState.BluetoothSessionState.NO_BLUETOOTH_PERMISSION -> {
                    // These runtime Bluetooth permissions exist only from Android 12 (API 31); on
                    // older versions nothing is requested here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val permissions = arrayOf(
                            android.Manifest.permission.BLUETOOTH_CONNECT,
                            android.Manifest.permission.BLUETOOTH_SCAN,
                            android.Manifest.permission.BLUETOOTH_ADVERTISE
                        )
                        @Suppress("UNCHECKED_CAST")
                        viewModel.permissionRequester.requestPermissions(permissions, ResultIgnoringAction.PERMISSION_RESULT as Action1<PermissionResult>)
                    }
                }
                else -> {}
            }
        }
    }
}
