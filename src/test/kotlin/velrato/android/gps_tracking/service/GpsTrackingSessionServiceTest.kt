/*
 * Runs the GPS tracking service through a whole session under Robolectric. startTracking,
 * activateRecording and stopTracking each queue a start intent, which the test takes from the
 * shadow application and delivers to the service. Location fixes are pushed straight into the
 * service's location callback. The shared state flow is then checked for recorded fixes, summed
 * distance, and the reset after stop. stateFlow and launchIntent live in the companion, so they
 * are reset after every test.
 */
package velrato.android.gps_tracking.service

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.unit.Timestamp
import velrato.android.gps_tracking.domain.model.state.GpsTrackingSessionState
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity
import java.time.Duration

/** C12 and S4: a GPS cardio session runs as a foreground service and adds up the distance of the fixes it records. */
@RunWith(RobolectricTestRunner::class)
class GpsTrackingSessionServiceTest {

    @After
    fun resetSession() {
        // The companion state outlives a test. Without this reset, the next test would start with
        // a recording session or an old launch intent.
        GpsTrackingSessionService.stateFlow.value = GpsTrackingSessionState()
        GpsTrackingSessionService.launchIntent = null
    }

    @Test
    fun `a tracking session goes to the foreground, records fixes and adds up their distance, and stops`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The tracker screen hands the service this launcher intent for its notification.
        val reopen = Intent(app, GpsTrackerActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Returns the state flow the test reads later. The start intent it queues reaches the
        // service through nextService().
        val state = GpsTrackingSessionService.startTracking(app, reopen)
        val controller = Robolectric.buildService(GpsTrackingSessionService::class.java, nextService()).create().startCommand(0, 1)
        val service = controller.get()

        // The notification must carry a title, and its content intent must reopen the tracker
        // screen that was handed in.
        waitFor { shadowOf(service).lastForegroundNotification != null }
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification.extras.getCharSequence("android.title"))
        assertEquals(GpsTrackerActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        val started = System.currentTimeMillis()
        // Recording starts at this timestamp, and the fix times below are spaced 4 s apart from
        // it.
        GpsTrackingSessionService.activateRecording(app, Timestamp.fromMillis(started))
        controller.withIntent(nextService()).startCommand(0, 2)
        waitFor { state.value.isRecording }

        // Three fixes 0.001 degrees of latitude apart: two stretches of about 111.2 m each.
        listOf(52.370, 52.371, 52.372).forEachIndexed { i, lat ->
            service.locationCallback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
                latitude = lat; longitude = 4.890; accuracy = 5f; time = started + 4000L * (i + 1)
            })))
        }
        assertEquals(3, state.value.recordedLocations.size)
        // Two stretches of about 111.2 m give 222.4 m, with 1 m of tolerance.
        assertEquals(222.4, state.value.sessionDistanceInMeters, 1.0)
        assertEquals(52.372, state.value.lastKnownLocation!!.latitude, 1e-9)

        // A fix with an accuracy radius over 100 m is not recorded.
        service.locationCallback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            latitude = 52.373; longitude = 4.890; accuracy = 250f; time = started + 16000L
        })))
        // The 250 m fix leaves the count at three.
        assertEquals(3, state.value.recordedLocations.size)

        GpsTrackingSessionService.stopTracking(app)
        controller.withIntent(nextService()).startCommand(0, 3)
        waitFor { shadowOf(service).isStoppedBySelf }
        // After stop, the state equals a freshly constructed default state.
        assertEquals(GpsTrackingSessionState(), state.value)
    }

    @Test
    fun `a fix dropped for its accuracy adds no distance`() {
        val service = Robolectric.buildService(GpsTrackingSessionService::class.java).create().get()
        // Recording is switched on by writing the state directly, without start intents or a
        // foreground notification.
        GpsTrackingSessionService.stateFlow.value = GpsTrackingSessionState(isRecording = true)
        // 0.001 degrees of latitude apart: about 111.2 m; the middle fix is 250 m inaccurate.
        listOf(52.370 to 5f, 52.371 to 250f, 52.371 to 5f).forEach { (lat, radius) ->
            service.locationCallback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
                latitude = lat; longitude = 4.890; accuracy = radius; time = System.currentTimeMillis()
            })))
        }
        // The expected total equals the one stretch from 52.370 to 52.371.
        assertEquals(111.2, GpsTrackingSessionService.stateFlow.value.sessionDistanceInMeters, 1.0)
    }

    /**
     * Takes the next queued service intent and checks that it targets the tracking service.
     */
    private fun nextService(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.also {
        assertEquals(GpsTrackingSessionService::class.java.name, it.component!!.className)
    }

    /** The service works on a background dispatcher. */
    private fun waitFor(condition: () -> Boolean) {
        // Each try advances the looper clock by 50 ms and sleeps 50 ms of real time. After 600
        // tries, about 30 s of real time, one last check decides.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
