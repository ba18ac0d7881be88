/*
 * Opens the cardio tracker screen under Robolectric after storing a GPS-trackable activity
 * definition through the app's own JSON and database mappers. With location permission granted and
 * location switched on, the test reads the view model's state. It then inspects the
 * started-service queue for the tracking service's start command and the launch intent the service
 * keeps. It also checks that destroying the screen drops its provider-change receiver, and that a
 * recreated screen sends no stop command. Background crashes are caught by a default handler and
 * rethrown from waitFor.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.common.domain.UserDetails
import velrato.android.gps_tracking.domain.model.state.GpsTrackingSessionState
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.ui.activity.presentation.screen.training.gpstracking.model.GpsTrackingState
import java.time.Duration

/** C12: the cardio tracker opens on a GPS-trackable activity and, with location allowed and on, starts the tracking service. (The map draws nothing here.) */
@RunWith(RobolectricTestRunner::class)
class GpsTrackerActivityTest {

    @After
    fun resetSession() {
        GpsTrackingSessionService.stateFlow.value = GpsTrackingSessionState()
        GpsTrackingSessionService.launchIntent = null
    }

    @Test
    fun `the tracker shows the trackable activity and starts tracking when location is allowed`() {
        val app = RuntimeEnvironment.getApplication()
        // The definition is stored before the screen opens, so the view model has a trackable
        // activity to load.
        seedDefinition(511, "Running")
        // Both location permissions and an enabled location provider lead to the GRANTED and
        // enabled state asserted below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)

        // As the deep link /fitness/cardiotracking opens it.
        val controller = Robolectric.buildActivity(GpsTrackerActivity::class.java, Intent(app, GpsTrackerActivity::class.java)).setup()
        val tracker = controller.get()
        // The definition loads in the background, so this polls until it reaches the view model
        // state.
        waitFor { tracker.viewModel.state.activityDefinition != null }
        assertEquals("Running", tracker.viewModel.state.activityDefinition!!.name)
        assertEquals(GpsTrackingState.LocationPermissionState.GRANTED, tracker.viewModel.state.locationPermissionState)
        assertTrue(tracker.viewModel.state.isLocationEnabled)

        // Firebase Analytics starts its own measurement service as the screen is logged; the tracker's start is checked.
        val service = generateSequence { shadowOf(app).nextStartedService }.first { !it.component!!.className.startsWith("com.google.android.gms.measurement") }
        assertEquals(GpsTrackingSessionService::class.java.name, service.component!!.className)
        assertEquals("action_command_start", service.action)
        // The launch intent kept by the service points back at the tracker screen.
        assertEquals(GpsTrackerActivity::class.java.name, GpsTrackingSessionService.launchIntent!!.component!!.className)

        // Closed, the tracker no longer listens for location provider changes.
        controller.destroy()
        // After destroy, no registered receiver is still listening for PROVIDERS_CHANGED_ACTION.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(LocationManager.PROVIDERS_CHANGED_ACTION) })
    }

    @Test
    fun `a tracker recreated on rotation keeps the tracking session running`() {
        val app = RuntimeEnvironment.getApplication()
        seedDefinition(512, "Cycling")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val controller = Robolectric.buildActivity(GpsTrackerActivity::class.java, Intent(app, GpsTrackerActivity::class.java)).setup()
        waitFor { controller.get().viewModel.state.activityDefinition != null }
        // Empties the started-service queue, so only intents started after recreate are collected.
        while (shadowOf(app).nextStartedService != null) Unit

        // recreate() tears the activity down and builds it again, as a configuration change such
        // as rotation does.
        controller.recreate()
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.action }.toList()
        // Passes when none of the collected actions is the stop command, including when nothing
        // was started. The message lists the actions seen.
        assertTrue(started.toString(), started.none { it == "action_command_stop" })
    }

    /** A GPS-trackable cardio definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        // The id is reused as url_id and thumbnail name. gps_trackable set to 1 is what this
        // definition needs to be trackable.
        val json = """{"id":$id,"name":"$name","url_id":"$id","addable":1,"thumb":"$id.jpg","searchfield":"$name",
            "type":0,"gps_trackable":1,"has_distance":1,"difficulty":1,"duration":1800,"met":8.0}"""
        // The mapper gets a UserDetails with a context before fromJsonModel is called.
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        // An insert count of exactly 1 confirms the row is stored before the screen is opened.
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /**
     * Written by the default handler from whatever thread crashes, and read by waitFor.
     */
    private var crash: Throwable? = null

    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    private fun waitFor(condition: () -> Boolean) {
        repeat(600) {
            // A stored crash fails the test at once instead of after the full 600 tries.
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
