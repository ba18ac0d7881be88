/*
 * Connects a screen to the heart rate session service's shared session state. Each subscribe call
 * launches a coroutine in the caller's scope that collects the service's state flow and turns each
 * emission into calls on the View. One subscription follows the Bluetooth session states and the
 * other follows websocket state changes. Both store their job in the same field, so
 * cancelSubscription cancels only the job from the latest subscribe call. A subscribe call must
 * run before stopSession, because stopSession uses the view it stores.
 */
package velrato.android.features.zallafen.presentation.heartratebox

import android.app.Activity
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.zallafen.domain.heartrate.ZallaFenHeartRateSessionService
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HeartRateSessionStateHelper @Inject constructor() {

    /**
     * Set by both subscribe methods; each new launch overwrites the reference held here.
     */
    private var sessionJob: Job? = null
    /**
     * Starts at INITIAL, so an emission whose websocket state is still INITIAL is never passed to
     * the view.
     */
    private var websocketConnectionState = HeartRateSessionState.WebsocketConnectionState.INITIAL

    @Inject
    lateinit var activity: Activity

    /**
     * Until a subscribe call sets this field, stopSession throws
     * UninitializedPropertyAccessException when it reaches the view.
     */
    private lateinit var view: View


    fun subscribeToHeartRateSessionChanges(view: View, scope: CoroutineScope) {
        this.view = view
        sessionJob = scope.launch {
            ZallaFenHeartRateSessionService.sessionState.collect { sessionState ->
                Logger.logWithLoggerTag("State changed : " + sessionState.bluetoothSessionState + " : " + sessionState.hrValue)
                // Each emission triggers view calls for its Bluetooth state; a repeated state
                // redraws the same screen with the current heart rate.
                when (sessionState.bluetoothSessionState) {
                    HeartRateSessionState.BluetoothSessionState.NO_BLUETOOTH_PERMISSION -> {
                        view.showNoBluetoothPermission()
                    }
                    HeartRateSessionState.BluetoothSessionState.ENABLING_BLUETOOTH_FAILED ->  {
                        // stopSession resets the view to initial first, so the error is drawn over
                        // the reset screen.
                        stopSession()
                        view.showBluetoothError()
                    }
                    HeartRateSessionState.BluetoothSessionState.INITIAL -> {
                        view.resetToInitial()
                        view.showBluetoothPrompt()
                    }
                    HeartRateSessionState.BluetoothSessionState.CONNECTING -> {
                        // With no recorded heart rate the connecting screen is shown; once any
                        // value is recorded, the current value is shown instead.
                        if (sessionState.recordedHeartRate.isEmpty()) {
                            // The device is cast to ZallaFenDevice to read its channel; with no
                            // device yet, channel 0 is shown.
                            view.showConnecting((sessionState.device as ZallaFenDevice?)?.channel() ?: 0)
                        } else {
                            view.showActiveSession(sessionState.hrValue)
                        }
                    }
                    HeartRateSessionState.BluetoothSessionState.ACTIVATING -> {
                        view.showActivating()
                        // The activating screen is always shown first. Then either a pending
                        // record with a heart rate of 0 is shown, or the current value once values
                        // exist.
                        if (sessionState.recordedHeartRate.isEmpty()) {
                            view.showPendingRecord(0)
                        } else {
                            view.showActiveSession(sessionState.hrValue)
                        }
                    }
                    HeartRateSessionState.BluetoothSessionState.DEVICE_NOT_FOUND -> {
                        // As with the Bluetooth failure, the session is stopped and the view is
                        // reset before the not-found message.
                        stopSession()
                        view.showDeviceNotFound()
                    }
                    HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD -> {
                        view.showPendingRecord(sessionState.hrValue)
                    }
                    HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING -> {
                        view.showActiveSession(sessionState.hrValue)
                    }
                    HeartRateSessionState.BluetoothSessionState.RECONNECTING -> {
                        view.showReconnecting()
                    }
                    else -> {}
                }
            }
        }
    }

    fun subscribeToWebSocketSessionChanges(view: View, scope: CoroutineScope) {
        this.view = view
        sessionJob = scope.launch {
            ZallaFenHeartRateSessionService.sessionState.collect { sessionState ->
                if (sessionState.websocketSessionState != websocketConnectionState) {
                    websocketConnectionState = sessionState.websocketSessionState
                    view.onWebsocketStateChanged(sessionState.websocketSessionState)
                }
            }
        }
    }

    /** A heart rate session was started: the view follows its heart rate states. */
    fun onSessionStarted(view: View, scope: CoroutineScope) {
        subscribeToHeartRateSessionChanges(view, scope)
    }

    /** Club sharing was started: the view follows the sharing connection's states. */
    fun onClubSharingStarted(view: View, scope: CoroutineScope) {
        subscribeToWebSocketSessionChanges(view, scope)
    }

    fun cancelSubscription() {
        // Cancelling stops collection in this helper only; the service's session keeps running
        // until stopSession is called.
        sessionJob?.cancel()
    }

    fun stopSession() {
        // The injected activity is passed to the service, so this call needs that field to be
        // injected.
        ZallaFenHeartRateSessionService.stopSession(activity)
        view.resetToInitial()
    }

    interface View {
        fun showBluetoothPrompt()
        fun showNoBluetoothPermission()
        fun onWebsocketStateChanged(websocketConnectionState: HeartRateSessionState.WebsocketConnectionState)
        fun showConnecting(channel: Int)
        fun showActiveSession(heartRate: Int)
        fun showSessionEnded()
        fun showConnectionFailed()
        fun showPendingRecord(heartRate: Int)
        fun showDeviceNotFound()
        fun showReconnecting()
        fun showActivating()
        fun showBluetoothError()
        fun resetToInitial()
    }
}
