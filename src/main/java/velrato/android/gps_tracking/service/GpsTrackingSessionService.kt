/*
 * Runs GPS tracking as a started Android service. Callers use the companion functions, which send
 * action strings to onStartCommand. The service reacts by subscribing to fused location updates
 * and going foreground, by setting the recording flag, or by tearing down. Each location result
 * reaches GpsLocationCallBack, which filters the fix and folds accepted points into the shared
 * stateFlow: it adds distance and, while recording, grows the recorded list. The stateFlow lives
 * in the companion, so it outlives any service instance and is the channel through which callers
 * read progress.
 */
package velrato.android.gps_tracking.service

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.gps_tracking.component.GpsTrackingApplicationComponent
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.gps_tracking.domain.model.state.GpsTrackingSessionState
import velrato.android.gps_tracking.domain.notification.GpsSessionNotificationManager
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GpsTrackingSessionService : Service() {

    /**
     * Filled by the injection in onCreate, which the system runs before any action reaches
     * onStartCommand.
     */
    @Inject
    lateinit var gpsSessionNotificationManager: GpsSessionNotificationManager

    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationCallback: GpsLocationCallBack
    /**
     * Both the start action and startRecording overwrite this, and the stop action cancels
     * whichever job was stored last.
     */
    var recordingJob: Job? = null

    /**
     * Only sets isRecording. From then on, the callback publishes its growing point list as
     * recordedLocations.
     */
    fun startRecording() {
        recordingJob = CoroutineScope(Dispatchers.Default).launch {
            stateFlow.value = stateFlow.value.copy(isRecording = true)
        }
    }

    /**
     * The client and callback are created once per service instance, so the stop action removes
     * the same callback object that the start action registered.
     */
    override fun onCreate() {
        super.onCreate()
        (CommonInjector.get().with(GpsTrackingApplicationComponent::class) as GpsTrackingApplicationComponent)
            .injectGpsTrackingSessionService(this)
        fusedLocationClient = FusedLocationProviderClient(this)
        locationCallback = GpsLocationCallBack()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.logWithLoggerTag("onStartCommand GPS: ${intent?.action ?: "NO ACTION"}")
        // A null intent or one without an action maps to the empty string, which matches no
        // branch, so the call only logs.
        when (intent?.action ?: "") {
            "action_command_start" -> {
                recordingJob = CoroutineScope(Dispatchers.Default).launch {

                    // Asks for high-accuracy fixes about every 4 s, never faster than 3999 ms,
                    // only after 4 m of movement, delivered in batches at most 5 s late.
                    val locationRequest = LocationRequest.create().apply {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        interval = 4000
                        fastestInterval = 3999
                        smallestDisplacement = 4F
                        isWaitForAccurateLocation = true
                        maxWaitTime = 5000
                    }

                    // Either fine or coarse permission is enough. With neither, no updates are
                    // requested, but the notification and foreground start still happen.
                    if (ContextCompat.checkSelfPermission(
                            this@GpsTrackingSessionService,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this@GpsTrackingSessionService,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fusedLocationClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.getMainLooper()
                        )
                    }
                    gpsSessionNotificationManager.showNotification(
                        gpsSessionNotificationManager.context.resources.getString(R.string.location),
                        launchIntent!!,
                    )
                    val notification = gpsSessionNotificationManager.builder.build()
                    // The stop branch removes this foreground notification again through
                    // stopForeground(true).
                    startForeground(192675, notification)
                }
            }
            "action_command_stop" -> {
                // Location updates are removed before the state is replaced with a default
                // GpsTrackingSessionState, and only then does the service stop itself.
                CoroutineScope(Dispatchers.Default).launch {
                    fusedLocationClient.removeLocationUpdates(locationCallback)
                    recordingJob?.cancel()
                    recordingJob = null
                    stateFlow.value = GpsTrackingSessionState()
                    stopForeground(true)
                    stopSelf()
                }
            }
            "action_command_activate_recording" -> {
                startRecording()
            }
            "action_command_activate_recording_with_notification" -> {
                startRecording()
                gpsSessionNotificationManager.showNotification(
                    activityName,
                    launchIntent!!,
                )
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until another start intent arrives.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The service is start-only; returning null means clients cannot bind to it.
        return null
    }

    inner class GpsLocationCallBack : LocationCallback() {
        override fun onLocationResult(location: LocationResult) {
            // Runs on the main looper passed to requestLocationUpdates. Distance is measured
            // against the last recorded point, which only grows while recording, so nothing
            // accumulates before recording is activated.
            // A result without a location carries no fix to record.
            val lastLocation = location.lastLocation ?: return

            val maxAccuracy: Float = 100F
            // Fixes with an accuracy radius above 100 m are dropped. They update neither the
            // distance, lastKnownLocation nor recordedLocations.
            if (lastLocation.accuracy > maxAccuracy) {
                Logger.logWithLoggerTag("LOCATION SKIPPED: accuracy: ${lastLocation.accuracy}")
                return
            }

            // Safeguard against the initial bad GPS entry at the start of the track points
            if (stateFlow.value.timestampRecordingStarted != null &&
                lastLocation.time < stateFlow.value.timestampRecordingStarted!!.toMillis()
            ) {
                Logger.logWithLoggerTag("LOCATION SKIPPED: time was before training session started")
                return
            }

            // Works on a copy so the list held by the current state is never changed in place; the
            // new list is published through copy.
            val gpsPoints = stateFlow.value.recordedLocations.toMutableList()

            // Altitude is truncated to whole meters and time is converted to seconds, for example
            // 12345678 ms becomes 12345.
            val gpsPoint = GpsPoint(
                lastLocation.latitude,
                lastLocation.longitude,
                lastLocation.altitude.toInt(),
                lastLocation.time / 1000
            )

            val latestPoint = gpsPoints.lastOrNull()
            if (latestPoint != null) {
                if (!stateFlow.value.isDistancePaused) {
                    // The first fix after a pause only clears the flag, so the gap covered while
                    // paused adds no distance. The next fix measures from this one again.
                    if (stateFlow.value.isFirstEntryAfterPause) {
                        stateFlow.value = stateFlow.value.copy(
                            isFirstEntryAfterPause = false
                        )
                    } else {
                        // Adds the leg from the last recorded point to this fix, for example
                        // 1200.0 m so far plus a 6.5 m leg gives 1206.5 m.
                        val sessionDistance =
                            stateFlow.value.sessionDistanceInMeters +
                                latestPoint.distanceTo(gpsPoint, true).toDouble()
                        stateFlow.value = stateFlow.value.copy(
                            sessionDistanceInMeters = sessionDistance
                        )
                    }
                }
            }

            gpsPoints.add(gpsPoint)

            // Each write to stateFlow.value emits on its own, so collectors can see
            // lastKnownLocation change before recordedLocations does.
            stateFlow.value = stateFlow.value.copy(
                lastKnownLocation = gpsPoint
            )
            if (stateFlow.value.isRecording) {
                stateFlow.value = stateFlow.value.copy(
                    recordedLocations = gpsPoints
                )
            }

            Logger.logWithLoggerTag("NEW LOCATION: LAT: ${lastLocation.latitude} LONG: ${lastLocation.longitude}")
        }
    }

    companion object {

        /**
         * Kept from the first startTracking call only, because later calls do not replace it. Both
         * notification branches pass it to showNotification.
         */
        var launchIntent: Intent? = null
        /**
         * Passed as the first argument to showNotification by the activate-with-notification
         * branch, so it must be assigned before that action arrives.
         */
        lateinit var activityName: String

        /**
         * Held in the companion, so one state is shared by every service instance and caller in
         * the process.
         */
        val stateFlow: MutableStateFlow<GpsTrackingSessionState> = MutableStateFlow(
            GpsTrackingSessionState()
        )

        /**
         * Returns the same stateFlow on each call, so callers can collect it at once while the
         * start action runs in the service.
         */
        fun startTracking(context: Context, intent: Intent): MutableStateFlow<GpsTrackingSessionState> {
            Intent(context, GpsTrackingSessionService::class.java).apply {
                action = "action_command_start"
                context.startService(this)
            }
            if (launchIntent == null) {
                launchIntent = intent
            }
            return stateFlow
        }

        fun stopTracking(context: Context) {
            Intent(context, GpsTrackingSessionService::class.java).apply {
                action = "action_command_stop"
                context.startService(this)
            }
        }

        /**
         * Only the first activation sets the timestamp; later ones keep it, and only the stop
         * action's reset clears it. It is written before the intent is sent, so the callback's
         * before-start filter is in place before isRecording turns on.
         */
        fun activateRecording(context: Context, timestamp: Timestamp) {
            Intent(context, GpsTrackingSessionService::class.java).apply {
                action = "action_command_activate_recording"
                if (stateFlow.value.timestampRecordingStarted == null) {
                    stateFlow.value = stateFlow.value.copy(
                        timestampRecordingStarted = timestamp
                    )
                }
                context.startService(this)
            }
        }
    }
}
