/*
 * Opens the settings hub as a logged-in member with a stored club, against a MockWebServer that
 * answers the push and privacy settings the child screens fetch. Every other request gets a 404.
 * One test taps each row, checks which activity is started, and also builds that activity from the
 * same intent. The log-out tests confirm the dialog, poll until the hub starts or finishes
 * something, and then check the session state and the started intent.
 */
package velrato.android.aldeno.presentation.screen.settings.main.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.aldeno.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.aldeno.presentation.screen.settings.notification.view.NotificationSettingsActivity
import velrato.android.aldeno.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.android.aldeno.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.time.Duration

/** K1: the settings hub (Navigator.openSettings) opens each settings screen, and logging out ends the session. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * A getter, so each use returns the shadow of the current main looper.
     */
    private val main get() = shadowOf(Looper.getMainLooper())
    private val server = MockWebServer()

    /** The platform answers what the opened screens fetch: the push settings and the privacy settings. */
    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Matches on substrings of the path, which includes the query, so extra parameters do
            // not affect the answer.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("/user/settings") -> json("""{"statuscode":200,"result":{"push_social_likes":1}}""")
                request.path!!.contains("/user/current/privacy") -> json("""{"statuscode":200,"result":{}}""")
                else -> MockResponse().setResponseCode(404)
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

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Saves the club and a basic log-in before the hub is built, so it opens as logged in. It then
     * idles so posted work has run.
     */
    private fun openSettings(): Activity {
        storeClub()
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        return Robolectric.buildActivity(SettingsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
            .setup().get().also { main.idle() }
    }

    /** A tap at a user's pace (the rows drop double taps). */
    private fun Activity.tap(id: Int) {
        main.idleFor(Duration.ofSeconds(1))
        // `performClick` returns true only when a click listener ran, so a row with no listener
        // fails here.
        assertTrue(findViewById<View>(id).performClick())
        main.idle()
    }


    @Test
    fun `each settings row opens its screen`() {
        val settings = openSettings()
        mapOf(
            R.id.account_settings to AccountSettingsActivity::class.java,
            R.id.notification_settings to NotificationSettingsActivity::class.java,
            R.id.privacy_settings to UserPrivacySettingsActivity::class.java,
            R.id.help_settings to HelpSettingsActivity::class.java,
        ).forEach { (row, screen) ->
            settings.tap(row)
            // Reading the intent removes it from the queue, so each pass of the loop sees only its
            // own row's intent.
            val next = shadowOf(settings).nextStartedActivity
            assertEquals(screen.name, next?.component?.className)
            // and the screen opens as the hub starts it
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(screen as Class<Activity>, next).setup()
            main.idle()
        }
        // Granting support access is offered to club staff only.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.access_settings).visibility)
    }


    @Test
    fun `confirming log out ends the session and opens the log-in screen`() {
        val settings = openSettings()
        settings.tap(R.id.logout_settings)
        // The latest dialog is the log-out confirmation that the tap opened.
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // The session is still there while the prompt is showing; only confirming ends it.
        assertTrue(VelratoAppBase.prefs.isLoggedIn())
        prompt.findViewById<View>(R.id.button_ok).performClick()
        // Polls for up to 30 s until an activity start is queued. The loop does not fail on its
        // own; the assertions below do.
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(settings).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            main.idle(); Thread.sleep(20)
        }
        assertEquals(CmaAccessActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
        assertFalse(VelratoAppBase.prefs.isLoggedIn())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun `an OAuth member's log out also opens the OAuth log-out page`() {
        val settings = openSettings()
        // The auth type is changed after the hub opened but before the log-out tap, so the log-out
        // reads the OAuth type.
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeOauth) // as the OAuth log-in stores it
        settings.tap(R.id.logout_settings)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok).performClick()
        val app = RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + 30_000
        // Here the wait is for the hub to finish, since the log-out page may be started before or
        // after it finishes.
        while (!settings.isFinishing && System.currentTimeMillis() < end) { main.idle(); Thread.sleep(20) }
        // The page may be started through the application or through the activity, so both are
        // checked.
        val page = shadowOf(app).nextStartedActivity ?: shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page?.action)
        assertEquals(app.getString(R.string.vg_oauth_logout_endpoint_live), page?.dataString)
        assertFalse(VelratoAppBase.prefs.isLoggedIn())
    }
}

/** The member's club row and primary club, as the login sync's club download stores them. */
private fun storeClub() {
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
