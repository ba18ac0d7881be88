/*
 * Runs a foreground heart rate session fed by a paired Bluetooth device and, on request, streams
 * each reading to a club over a Scarlet websocket. Callers use the companion helpers, which send
 * action intents to onStartCommand, and they observe the shared sessionState flow. Every listener
 * callback, websocket event and stop path writes a new copy of that flow's value. startSession
 * waits a bounded time for the device to activate, the listener stores readings once recording is
 * activated, and stopHeartRateSession shuts down Bluetooth, resets the state and stops the
 * service. Readings are only sent to the club once the club share action has created the socket
 * client.
 */
package velrato.android.features.zallafen.domain.heartrate

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.domain.notification.HeartRateSessionNotificationManager
import velrato.android.features.zallafen.domain.api.heartrate.auth.HeartRateTokenRefreshInteractor
import velrato.android.features.zallafen.domain.api.heartrate.auth.interceptor.HeartRateAccessTokenInterceptor
import velrato.android.features.zallafen.domain.api.heartrate.client.HeartRateServiceApiClient
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.HeartRateMesssage
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.HeartRateStatus
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.OpenConnectionMessage
import velrato.android.features.zallafen.domain.api.heartrate.jsonmodel.StatusMessage
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.injection.component.ZallaFenApplicationComponent
import velrato.android.logging.Logger
import velrato.android.networking.factory.OkHttpClientFactory
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.floor

/**
 * Foreground service that runs a heart rate session with a NEO Health device and can share the heart rate with a club over a websocket.
 */
class ZallaFenHeartRateSessionService : Service() {
	@Inject
	lateinit var userDetails: UserDetails

	@Inject
	lateinit var imageLoader: ImageLoader

	@Inject
	lateinit var userCredentialsProvider: UserCredentialsProvider

	@Inject
	lateinit var resourceRetriever: ResourceRetriever

	@Inject
	lateinit var zallaFenHeartRateInteractor: ZallaFenHeartRateInteractor

	@Inject
	lateinit var heartRateNotificationManager: HeartRateSessionNotificationManager

	/**
	 * Read lazily, once per service instance, from the "dev.usetest" preference. It chooses
	 * between test and live values for the token endpoint, client id and websocket URL, and it is
	 * also handed to the token interceptor.
	 */
	private val useTest by lazy { VelratoAppBase.prefs.getBoolean("dev.usetest") }

	/**
	 * Holds the coroutine started for ACTION_START so that stopHeartRateSession can cancel it and
	 * clear it.
	 */
	private var sessionJob: Job? = null
	/**
	 * Set to true at the end of stopHeartRateSession. A reading that arrives after that triggers
	 * another immediate stop instead of being recorded.
	 */
	private var stopped = false

	// websocket stuff
	private lateinit var scarletInstance: Scarlet
	/**
	 * These three fields are created only in the ACTION_START_CLUB_SHARE branch. sendStatus,
	 * stopWebSocket and onHeartRateReceived check isInitialized, so they do nothing before a club
	 * share has begun.
	 */
	private lateinit var heartRateSocketConnection: HeartRateServiceApiClient
	private lateinit var webSocketObserverJob: Job
	private lateinit var webSocketLifeCycle: LifecycleRegistry

	/**
	 * Returns null because the service is only ever started with intents, never bound.
	 */
	override fun onBind(p0: Intent?): IBinder? = null

	/**
	 * Injection fills the lateinit dependencies here, before any onStartCommand runs, so every
	 * action branch can use them.
	 */
	override fun onCreate() {
		log("onCreate")
		super.onCreate()

		(CommonInjector.componentRegistry.getComponent(ZallaFenApplicationComponent::class) as ZallaFenApplicationComponent).inject(this)
	}

	override fun onDestroy() {
		log("onDestroy")
		super.onDestroy()
	}

	/**
	 * Chooses the work by intent action; a null or unknown action matches no branch and does
	 * nothing. START_NOT_STICKY means the system does not recreate the service with a null intent
	 * after killing it.
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		log("onStartCommand : ${intent?.action ?: "NO ACTION"}")
		when (intent?.action ?: "") {
			ACTION_START -> {
				// The session runs in a new Default-dispatcher scope that is not tied to the
				// service lifecycle; only stopHeartRateSession cancels it, through sessionJob.
				sessionJob = CoroutineScope(Dispatchers.Default).launch {
					startSession()
				}
			}
			ACTION_STOP -> {
				// Stops with zero delay, unlike the device failure paths, which wait
				// SHUTDOWN_DELAY_NO_DEVICE.
				stopHeartRateSession(0L)
			}
			ACTION_START_CLUB_SHARE -> {
				val apiEndpoint = if (useTest) {
					resourceRetriever.getString(R.string.vg_oauth_token_endpoint_test_neo)
				} else {
					resourceRetriever.getString(R.string.vg_oauth_token_endpoint_live_neo)
				}
				val clientId = if (useTest) {
					resourceRetriever.getString(R.string.heart_rate_client_id_test)
				} else {
					resourceRetriever.getString(R.string.heart_rate_client_id_live)
				}

				// This Retrofit instance targets the OAuth token endpoint and is used only by the
				// token refresh interactor, not by the websocket itself.
				val retrofit = Retrofit.Builder()
					.client(OkHttpClientFactory.createClientBuilder().build())
					.addConverterFactory(OkHttpClientFactory.createMoshiConverterFactory())
					.baseUrl(apiEndpoint)
					.build()

				// The websocket's OkHttp client has a 10-second connect timeout and carries
				// HeartRateAccessTokenInterceptor, built over the refresh interactor, so the
				// socket's requests pass through it.
				val newClient = OkHttpClient().newBuilder()
					.connectTimeout(10, TimeUnit.SECONDS)
					.apply {
						val credentials = userCredentialsProvider.getCredentials()
						val tokenRefreshInteractor = HeartRateTokenRefreshInteractor(credentials, retrofit, clientId)
						this.addInterceptor(
							HeartRateAccessTokenInterceptor(tokenRefreshInteractor, applicationContext, useTest)
						)
					}
					.build()

				val pulseWsUrl = if (useTest) {
					resourceRetriever.getString(R.string.heart_rate_websocket_url_test)
				} else {
					resourceRetriever.getString(R.string.heart_rate_websocket_url_live)
				}

				// Set to CONNECTING before the socket exists so observers can show a pending
				// connection. The event loop below later moves it to ACTIVE, FAILED or
				// DISCONNECTED.
				sessionState.value = sessionState.value.copy(websocketSessionState = HeartRateSessionState.WebsocketConnectionState.CONNECTING)
				// The registry drives Scarlet: Started opens the socket, and the Stopped state
				// sent by stopWebSocket closes it. Each club share start replaces this field with
				// a new registry.
				webSocketLifeCycle = LifecycleRegistry(0L)

				scarletInstance = Scarlet.Builder()
					.webSocketFactory(
						newClient.newWebSocketFactory(pulseWsUrl)
					)
					.addMessageAdapterFactory(MoshiMessageAdapter.Factory())
					.addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
					.lifecycle(webSocketLifeCycle)
					.build()

				// Transition to started
				webSocketLifeCycle.onNext(Lifecycle.State.Started)

				// Scarlet generates the HeartRateServiceApiClient implementation. Its
				// observeEvents is read below, and its openConnection, sendStatus and
				// sendHeartRate are called elsewhere in the service.
				heartRateSocketConnection = this.scarletInstance.create()

				// init web socket observer
				log("initWebSocketObserver")
				// Launch a coroutine to observe events and state
				webSocketObserverJob = CoroutineScope(Dispatchers.Default).launch {
					// Observe socket events (message updates and/or errors)
					for (event in heartRateSocketConnection.observeEvents()) {
						// Each branch changes only websocketSessionState and never touches the
						// Bluetooth fields of the state.
						when (event) {
							is WebSocket.Event.OnConnectionOpened<*> -> {
								log("onConnectionOpened ")
								// The state becomes ACTIVE before the open message goes out,
								// because the socket is already open at this point.
								sessionState.value =
									sessionState.value.copy(websocketSessionState = HeartRateSessionState.WebsocketConnectionState.ACTIVE)

								log("openHeartRateSocketConnection")
								// The reported start time is the newest recorded reading's
								// timestamp, or now if nothing has been recorded yet, converted to
								// whole seconds. The club id is clubShareId when it is set and
								// userDetails.selectedClubId otherwise, narrowed to Int.
								val recordedHeartRates = sessionState.value.recordedHeartRate
								val timestamp =
									if (recordedHeartRates.isNotEmpty()) recordedHeartRates.last().timestamp else Timestamp.factory.now()
								heartRateSocketConnection.openConnection(
									OpenConnectionMessage(
										user_id = userDetails.userId,
										club_id = (clubShareId ?: userDetails.selectedClubId).toInt(),
										user_avatar = imageLoader.getImageUrl(userDetails.avatarUrl, ImageQualityPath.CHALLENGE_THUMB_600_600),
										user_first_name = userDetails.firstName,
										timestamp_start = timestamp.toSeconds().toInt()
									)
								)
							}
							is WebSocket.Event.OnMessageReceived -> {
								// Incoming messages are only logged; they do not change state.
								log("OnMessageReceived :event.message")
							}
							is WebSocket.Event.OnConnectionFailed -> {
								// A failure is reported to Logger and marked FAILED; this branch
								// makes no reconnect attempt.
								val throwable = event.throwable
								log("onConnectionFailed ${throwable.localizedMessage}")

								Logger.recordException(throwable)
								sessionState.value = sessionState.value.copy(websocketSessionState = HeartRateSessionState.WebsocketConnectionState.FAILED)
							}
							is WebSocket.Event.OnConnectionClosing -> {
								val shutdownReason = event.shutdownReason
								log("onConnectionClosing, reason: ${shutdownReason.reason}")
								// Closing and closed both map to DISCONNECTED, so observers cannot
								// tell the two apart.
								sessionState.value = sessionState.value.copy(websocketSessionState = HeartRateSessionState.WebsocketConnectionState.DISCONNECTED)
							}
							is WebSocket.Event.OnConnectionClosed -> {
								val shutdownReason = event.shutdownReason
								log("onConnectionDropped, reason: ${shutdownReason.reason}")
								sessionState.value = sessionState.value.copy(websocketSessionState = HeartRateSessionState.WebsocketConnectionState.DISCONNECTED)
							}
						}
					}
				}
			}
			ACTION_FINISHED_CLUB_SHARE -> {
				// The status is sent before the lifecycle stops, while the socket is still open to
				// carry it.
				sendStatus(HeartRateStatus.TRAINING_FINISHED)
				stopWebSocket()
			}
			ACTION_STOP_CLUB_SHARE -> {
				// Sends DISCONNECTED instead of TRAINING_FINISHED; the teardown after it matches
				// the finished branch.
				sendStatus(HeartRateStatus.DISCONNECTED)
				stopWebSocket()
			}
			ACTION_ACTIVATE_RECORDING -> {
				// Activation only has an effect from ACTIVATING or ACTIVE_PENDING_RECORD; in
				// states such as CONNECTING or RECONNECTING the intent is ignored. The Pulse
				// controller is checked first, so the Go controller's flag is set only when Pulse
				// is unsupported.
				if (listOf(HeartRateSessionState.BluetoothSessionState.ACTIVATING, HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD).contains(sessionState.value.bluetoothSessionState)) {
					sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING)
					if (zallaFenHeartRateInteractor.zallaFenPulse.isSupported()) {
						zallaFenHeartRateInteractor.zallaFenPulseHeartRateController.reconnecting = true
					} else if (zallaFenHeartRateInteractor.zallaFenGo.isSupported()) {
						zallaFenHeartRateInteractor.zallaFenGoHeartRateController.reconnectRequested = true
					}
				}
			}
		}
		// The command result for every action; the system will not restart the service on its own
		// after killing it.
		return START_NOT_STICKY
	}

	/**
	 * When the app is swiped away, this closes the websocket gracefully and stops the session at
	 * once, without sending any club status.
	 */
	override fun onTaskRemoved(rootIntent: Intent?) {
		log("onTaskRemoved")
		super.onTaskRemoved(rootIntent)
		stopWebSocket()
		// Stop after removing the app from the recent apps
		stopHeartRateSession(0)
	}

	// websocket connectivity

	private fun stopWebSocket() {
		// Skips the call when no club share has ever been started.
		if (this::webSocketLifeCycle.isInitialized) {
			webSocketLifeCycle.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
		}
	}

	/**
	 * Does nothing until a club share has created the socket client, so status calls before
	 * sharing are dropped.
	 */
	private fun sendStatus(status: HeartRateStatus) {
		log("sendStatus: $status")
		if (this::heartRateSocketConnection.isInitialized) {
			heartRateSocketConnection.sendStatus(StatusMessage(status.value, user_id = userDetails.userId, club_id = (clubShareId ?: userDetails.selectedClubId).toInt()))
		}
	}

	// Bluetooth stuff

	private suspend fun startSession() {
		// Create notification
		val notification = heartRateNotificationManager.builder.build()
		// Start session
		startForeground(192674, notification)

		// Update the notification with the current state
		heartRateNotificationManager.updateNotification(sessionState.value)
		// Wait max 15 seconds for connecting
		withTimeoutOrNull(15000) {
			// Start bluetooth connection
			connectToHeartRateBondedDevice()
		} ?: stopHeartRateSessionNow()
	}

	/**
	 * Connects the device through a listener that maps interactor callbacks onto sessionState. It
	 * suspends until the first onActivating and then returns true, which ends startSession's
	 * 15-second wait. If activation never comes, that timeout gives null and the session stops.
	 */
	private suspend fun connectToHeartRateBondedDevice(): Boolean {
		// Assigned when the function suspends at its end and resumed by onActivating.
		var continuation: Continuation<Boolean>? = null
		val listener = object : ZallaFenHeartRateInteractor.Listener {

			override fun onDeviceNotFound() {
				logStateChange(sessionState.value.device, "Device not found")
				// The DEVICE_NOT_FOUND state stays visible for about one second before
				// stopHeartRateSession replaces it with a fresh HeartRateSessionState.
				sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.DEVICE_NOT_FOUND)
				stopHeartRateSession(SHUTDOWN_DELAY_NO_DEVICE)
			}

			override fun onConnecting(device: ZallaFenDevice) {
				log("onConnecting")
				sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.CONNECTING, device = device)
			}

			override fun onActivating() {
				log("onActivating")
				sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.ACTIVATING)
				// Resuming an already resumed continuation throws. Catching that lets later
				// activations, for example after a reconnect, update only the state.
				try {
					continuation?.resume(true)
				} catch (e: Exception) {
					// Already resumed when activation happens again
				}
			}

			override fun onHeartRateReceived(heartRate: Int) {
				// A reading that arrives after a stop re-runs the stop instead of being recorded.
				if (this@ZallaFenHeartRateSessionService.stopped) {
					stopHeartRateSessionNow()
					return
				}
				val isRecording = sessionState.value.bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING
				val hasRecorded = sessionState.value.recordedHeartRate.isNotEmpty()

				log("sendHeartRate: $heartRate")
				// Every reading is sent to the club whether or not recording is active. Percentage
				// example: 150 bpm with a max of 190 gives 150/190*100 = 78.9, which floor turns
				// into 78.
				if (this@ZallaFenHeartRateSessionService::heartRateSocketConnection.isInitialized) {
					heartRateSocketConnection.sendHeartRate(
						HeartRateMesssage(
							user_id = userDetails.userId,
							heart_rate = heartRate,
							max_heart_rate_percentage = floor((heartRate.toFloat() / userDetails.maxHeartRate.toFloat()) * 100).toInt(),
							club_id = (clubShareId ?: userDetails.selectedClubId).toInt()
						)
					)
				}

				when {
					// Before recording starts and with nothing stored, a reading only shows in
					// hrValue and sets ACTIVE_PENDING_RECORD. Otherwise each positive reading is
					// stored and forces ACTIVE_RECORDING, also coming back from RECONNECTING. A
					// zero or negative reading in those states leaves the state as it is, though
					// the notification below still refreshes.
					!isRecording && !hasRecorded -> {
						// first time
						sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.ACTIVE_PENDING_RECORD, hrValue = heartRate)
					}
					heartRate > 0 -> {
						// A new list and a new state copy are built because StateFlow only emits a
						// value that differs from the current one; changing the list in place
						// would not notify collectors.
						val recordedHeartRates = sessionState.value.recordedHeartRate.toMutableList()
						recordedHeartRates.add(HeartRate(heartRate, Timestamp.factory.now()))
						sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING, hrValue = heartRate, recordedHeartRate = recordedHeartRates)
					}
				}

				heartRateNotificationManager.updateNotification(sessionState.value)
			}

			override fun onEnablingBluetoothFailed() {
				sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.ENABLING_BLUETOOTH_FAILED)
				stopHeartRateSession(SHUTDOWN_DELAY_NO_DEVICE)
			}

			// The session is not stopped here. If activation never follows, the startSession
			// timeout ends it.
			override fun onNoBluetoothPermission() {
				sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.NO_BLUETOOTH_PERMISSION)
				Logger.recordMessage("No bluetooth permissions to start tracking heart rate. Make sure this permission is checked when starting heart rate tracking.")
			}

			// The club is told BLUETOOTH_DISCONNECTED; without a socket client, sendStatus does
			// nothing.
			override fun onReconnecting() {
				sendStatus(HeartRateStatus.BLUETOOTH_DISCONNECTED)
				logStateChange(sessionState.value.device, "Reconnecting")
				sessionState.value = sessionState.value.copy(bluetoothSessionState = HeartRateSessionState.BluetoothSessionState.RECONNECTING)
			}
		}

		// each connection specific: activate and start
		when {
			// Pulse is preferred over Go. If neither is supported, nothing starts and the
			// suspension below lasts until the 15-second timeout stops the session.
			zallaFenHeartRateInteractor.zallaFenPulse.isSupported() -> {
				zallaFenHeartRateInteractor.startMeasuringPulse(listener)
			}
			zallaFenHeartRateInteractor.zallaFenGo.isSupported() -> {
				zallaFenHeartRateInteractor.startMeasuringGo(listener)
			}
		}
		// Suspends until the device reports that it is activating
		return suspendCancellableCoroutine {
			continuation = it
		}
	}

	/**
	 * When no device is known yet, the logged device name is empty.
	 */
	private fun logStateChange(device: ExternalConnection?, newState: String) {
		val deviceName = if (device != null) resources.getString(device.nameResId) else ""
		Logger.logWithLoggerTag("Heart rate state changed to: $newState for device $deviceName")
	}

	private fun stopHeartRateSessionNow() {
		stopHeartRateSession(0)
	}

	/**
	 * The stop runs in its own scope, so cancelling sessionJob does not cancel this cleanup, even
	 * when the stop started inside sessionJob. Bluetooth is closed first, then the job is
	 * cancelled, the state is reset, the foreground notification is removed and the service stops;
	 * stopped is set last.
	 */
	private fun stopHeartRateSession(delayMillis: Long) {
		log("stopSession")
		CoroutineScope(Dispatchers.Default).launch {
			delay(delayMillis)
			// close bluetooth connection first
			zallaFenHeartRateInteractor.stopMeasuringHeartRateBondedDevice()
			// cleanup
			sessionJob?.cancel()
			sessionJob = null
			// sessionState lives in the companion, so collectors see this default value even after
			// the service instance is gone.
			sessionState.value = HeartRateSessionState()
			stopForeground(true)
			stopSelf()
			stopped = true
		}
	}

	/**
	 * Writes to standard output with println rather than through Logger.
	 */
	private fun log(text: String) {
		val string = ZallaFenHeartRateSessionService::class.java.name + " : " + text
		println(string)
	}

	companion object {
		const val ACTION_START = "action_command_start"
		const val ACTION_STOP = "action_command_stop"
		const val ACTION_ACTIVATE_RECORDING = "action_command_activate_recording"

		/**
		 * The delay in milliseconds (1000) used before stopping after a device-not-found or
		 * Bluetooth-enable failure.
		 */
		const val SHUTDOWN_DELAY_NO_DEVICE = 1 * 1000L
		const val ACTION_START_CLUB_SHARE = "action_command_start_club_share"
		const val ACTION_STOP_CLUB_SHARE = "action_command_stop_club_share"
		const val ACTION_FINISHED_CLUB_SHARE = "action_command_finished_club_share"

		/**
		 * Returns the shared flow so callers can collect session state without binding to the
		 * service.
		 */
		fun start(context: Context): MutableStateFlow<HeartRateSessionState> {
			val intent = Intent(context, ZallaFenHeartRateSessionService::class.java).apply {
				action = ACTION_START
			}
			context.startService(intent)
			return sessionState
		}

		/**
		 * Set by startClubShare before its intent is sent. Every open, status and heart rate
		 * message reads it at send time and falls back to userDetails.selectedClubId when it is
		 * null.
		 */
		var clubShareId: Long? = null

		fun startClubShare(context: Context, clubId: Long?) {
			val intent = Intent(context, ZallaFenHeartRateSessionService::class.java).apply {
				action = ACTION_START_CLUB_SHARE
			}
			clubShareId = clubId
			context.startService(intent)
		}

		fun stopClubShare(context: Context) {
			val intent = Intent(context, ZallaFenHeartRateSessionService::class.java).apply {
				action = ACTION_STOP_CLUB_SHARE
			}
			context.startService(intent)
		}

		fun finishClubShare(context: Context) {
			val intent = Intent(context, ZallaFenHeartRateSessionService::class.java).apply {
				action = ACTION_FINISHED_CLUB_SHARE
			}
			context.startService(intent)
		}

		fun stopSession(context: Context) {
			val intent = Intent(context, ZallaFenHeartRateSessionService::class.java).apply {
				action = ACTION_STOP
			}
			context.startService(intent)
		}

		fun activateRecording(context: Context, timestamp: Timestamp) {
			val intent = Intent(context, ZallaFenHeartRateSessionService::class.java).apply {
				action = ACTION_ACTIVATE_RECORDING
			}
			// Only the first activation timestamp is kept. Later calls leave it unchanged until
			// stopHeartRateSession resets the state.
			if (sessionState.value.timestampRecordingStarted == null) sessionState.value = sessionState.value.copy(timestampRecordingStarted = timestamp)
			context.startService(intent)
		}

		/**
		 * Current state of the heart rate session, kept in the companion object so it can be observed while the service runs.
		 */
		val sessionState = MutableStateFlow(HeartRateSessionState())
	}
}
