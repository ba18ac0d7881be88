/*
 * Tests the notification settings screen against a MockWebServer that serves the member's push
 * settings. It records each request so the GET on opening and the PUT on pause can both be
 * checked. A volatile flag switches every answer to a delayed 500, to test the failure path. A
 * separate test toggles the workout reminder switch and reads Robolectric's AlarmManager shadow.
 * `logIn` stores the credentials, the club row and the primary club 12 that the requests' club_id
 * comes from.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.view

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.domain.reminder.AlarmReceiver
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** K3: the screen shows the member's push settings from the server and sends a change on leaving; the workout reminder switch sets and cancels its alarm. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    private val server = MockWebServer()
    /**
     * A copy-on-write list, because the dispatcher adds to it from server threads while the test
     * reads it.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Volatile because the dispatcher thread reads the flag that the test thread sets.
     */
    @Volatile private var settingsFail = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // The 500's headers are held back for one second, so right after setup the request
                // is still pending and the loader can be seen.
                return if (settingsFail) MockResponse().setResponseCode(500).setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS) // after the screen has opened
                else if (request.path!!.contains("/user/settings")) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"statuscode":200,"result":{"push_social_likes":1,"push_social_new_follower":0,"push_social_achievement":1}}""")
                } else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the push settings come from the server and a change is sent on leaving`() {
        logIn()
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)).setup()
        val activity = controller.get()
        val like = activity.findViewById<CompoundButton>(R.id.checkbox_like)
        // The server sends push_social_likes=1, so the box turning on shows that the loaded
        // settings have been applied.
        waitFor { like.isChecked }
        assertTrue(activity.findViewById<CompoundButton>(R.id.checkbox_social_achievement).isChecked)
        assertFalse(activity.findViewById<CompoundButton>(R.id.checkbox_social_follower).isChecked)
        assertEquals("GET", requests.first().method)

        like.isChecked = false
        // Pausing counts as leaving the screen, which is what sends the change.
        controller.pause()
        waitFor { requests.any { it.method == "PUT" } }
        val sent = requests.first { it.method == "PUT" }
        assertTrue(sent.path, sent.path!!.contains("/user/settings"))
        // Both the first GET and the PUT must carry club_id=12, the primary club saved in `logIn`.
        assertEquals("both for the member's club", listOf("12", "12"), listOf(requests.first(), sent).map { it.requestUrl!!.queryParameter("club_id") })
        val body = JSONObject(sent.body.readUtf8())
        // The unchecked box is sent as 0, while the untouched achievement setting keeps the 1 it
        // was loaded with.
        assertEquals(0, body.getInt("push_social_likes"))
        assertEquals(1, body.getInt("push_social_achievement"))
    }

    @Test
    fun `the workout reminder switch sets and cancels the reminder alarm`() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, Intent(app, NotificationSettingsActivity::class.java)).setup().get()
        // Waits until the screen's first request has reached the server before the switch is used.
        waitFor { requests.isNotEmpty() }
        val reminder = activity.findViewById<CompoundButton>(R.id.settings_checkbox_reminder_workout)
        // Turning the switch off first clears any alarm that may already be set, so the assertions
        // start from none.
        reminder.isChecked = false
        idle()
        assertNull(alarms.peekNextScheduledAlarm())

        reminder.isChecked = true
        idle()
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        // at the user's reminder time of day
        val at = java.util.Calendar.getInstance().apply { timeInMillis = alarm!!.triggerAtTime }
        // The alarm's local hour and minute must equal the reminder time kept in the preferences.
        assertEquals(VelratoAppBase.prefs.getOrSetInt("usersettings.reminder.workout.hourofday", -1), at.get(java.util.Calendar.HOUR_OF_DAY))
        assertEquals(VelratoAppBase.prefs.getOrSetInt("usersettings.reminder.workout.minute", -1), at.get(java.util.Calendar.MINUTE))
        val fires = shadowOf(alarm!!.operation)
        assertTrue(fires.isBroadcast)
        // The alarm must be a broadcast to AlarmReceiver with this fixed request code; a later
        // cancel only matches a PendingIntent with the same code.
        assertEquals(192671, fires.requestCode)
        assertEquals(AlarmReceiver::class.java.name, fires.savedIntent.component!!.className)

        reminder.isChecked = false
        idle()
        // Turning the switch off again removes that alarm.
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun `with user settings failing the screen opens, its loader ends and the push settings stay as they are`() {
        settingsFail = true
        logIn()
        VelratoAppBase.prefs.saveString("device_registration_token", "fcm-token") // this device is registered for pushes
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)).setup().get()
        val loader = activity.findViewById<android.view.View>(R.id.loader)
        // Visible straight after setup because the failing answer is still delayed.
        assertEquals(android.view.View.VISIBLE, loader.visibility)
        waitFor { loader.visibility == android.view.View.GONE }
        assertTrue(requests.first().path!!.contains("/user/settings"))
        // `isShown` is true only if the view and all its ancestors are visible, so the push
        // section must not be hidden by the failure.
        assertTrue(activity.findViewById<android.view.View>(R.id.push_checkboxes).isShown)
        // Nothing was loaded, so the like box keeps its unchecked default.
        assertFalse(activity.findViewById<CompoundButton>(R.id.checkbox_like).isChecked)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 30 s, idles once more after the loop, then checks the condition again. A
     * timeout therefore fails with "waited in vain" and not with a later assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
        assertTrue("waited in vain", condition())
    }
}

/** Logged in as the log-in stores it, with the member's club row and primary club as the login sync's club download stores them. */
private fun logIn() {
    VelratoAppBase.prefs.saveEmail("anna@example.com")
    VelratoAppBase.prefs.savePassword("secret12")
    VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic)
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    // Blocks until the club row is stored, before any screen is built.
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
