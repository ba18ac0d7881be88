/*
 * Tests the coach log-in screen against a local mock server that answers only the current-user
 * call and returns 404 for every other path. Each test opens the activity, fills the form through
 * fillIn, and then uses waitFor to drain the main looper until the asynchronous login settles. It
 * then checks the recorded requests, the prefs, the dialog texts and the next started activity.
 * Before opening the screen, a test may replace userCurrent to change which clubs the account
 * coaches. The dispatcher reads that reply on the server's own thread.
 */
package velrato.android.aldeno.presentation.screen.coach.access.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** The user/current answer as UserJsonModel reads it; [coachClubs] the coach_club_ids. */
private fun userJson(coachClubs: String) = """{"result":{"id":7,"username":"carl","username_url":"carl","firstname":"Carl",
 "lastname":"Coach","email":"carl@example.com","cover_photo":"","language":"en","timezone":"Europe/Amsterdam",
 "club_ids":[12],"coach_club_ids":[$coachClubs],"member_ids":[{"member_id":70,"club_id":12}],"timestamp_edit":1700000000}}"""

/**
 * A2: the coach log-in screen, opened with the intent Navigator.openCoachingAccess builds for a coach build
 * (this cma build has R.bool.has_coaching_features false, so the app itself takes CmaAccessActivity there).
 */
@RunWith(RobolectricTestRunner::class)
class CoachingAccessActivityTest {

    /**
     * One server per test instance. startServer starts it and stopServer shuts it down.
     */
    private val server = MockWebServer()
    /**
     * The dispatcher thread appends to this list and the test thread reads it, so it is a
     * copy-on-write list. It keeps requests in arrival order, which is why first() is the earliest
     * call.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Volatile because a test writes this field on its own thread and the dispatcher reads it on
     * the server thread. The default account coaches club 12.
     */
    @Volatile private var userCurrent = MockResponse().setBody(userJson("12"))

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // A prefix match still catches the path when it carries a query string. Every
                // other path gets 404, so any unexpected call shows up in the request list and in
                // the timeout message.
                return if (request.path!!.startsWith("/api/v0/user/current")) userCurrent else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // server.url("") ends in a slash, which is trimmed before the result becomes the app's API
        // base.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        // The base is cleared before shutdown, so the next test starts from no override until its
        // own setup sets one.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    /**
     * The logged-message extra is put as an explicitly typed null String, and the smart-lock extra
     * is false.
     */
    private fun openAccess(): Activity = Robolectric.buildActivity(CoachingAccessActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CoachingAccessActivity::class.java)
            .putExtra("extra_logged_message", null as String?).putExtra("extra_use_google_smart_lock", false)).setup().get()

    /** The log-in button first opens the form, a second tap sends what was typed. */
    private fun Activity.fillIn(button: Int, email: String, password: String) {
        findViewById<View>(button).performClick()
        findViewById<InputTypedEditText>(R.id.email).editText.setText(email)
        findViewById<InputTypedEditText>(R.id.password).editText.setText(password)
        findViewById<View>(button).performClick()
        // Runs the tasks the second click posted, so the request is under way before the test
        // starts polling.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // On timeout the message lists every request path and the latest dialog's texts, which
            // shows how far the flow got.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests: ${requests.map { it.path }}; dialog: ${latestDialogTexts()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first walk that keeps the text of every TextView leaf. Other leaves add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Gives an empty list when no dialog has been shown or the dialog has no window.
     */
    private fun latestDialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    @Test
    fun `a coach logs in with e-mail and password, the login sync runs and home opens`() {
        val activity = openAccess()
        activity.fillIn(R.id.login_button, "carl@example.com", "secret12")
        // peekNextStartedActivity leaves the queued intent in place, so the later
        // nextStartedActivity check still finds it.
        waitFor("the screen after login") { shadowOf(activity).peekNextStartedActivity() != null }

        // The login must be the first recorded call, and no other request may come before it.
        val login = requests.first()
        assertTrue(login.path, login.path!!.startsWith("/api/v0/user/current"))
        // HTTP Basic form: "Basic " followed by the base64 of the e-mail, a colon and the
        // password.
        assertEquals("Basic " + java.util.Base64.getEncoder().encodeToString("carl@example.com:secret12".toByteArray()), login.getHeader("Authorization"))
        assertTrue(VelratoAppBase.prefs.isLoggedIn())
        // Navigator.openHome: the member home, as has_coaching_features is false in this build
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `an account that coaches no club is refused, and sign-up opens the coach onboarding`() {
        // An empty coach_club_ids list means the account coaches no club.
        userCurrent = MockResponse().setBody(userJson(""))
        val activity = openAccess()
        activity.fillIn(R.id.login_button, "carl@example.com", "secret12")
        // The refusal is recognised only by the no-coach error string appearing among the latest
        // dialog's texts.
        waitFor("the no-coach error") { activity.getString(R.string.no_coach_error) in latestDialogTexts() }
        // nextStartedActivity removes the queued intent and returns null when nothing was started.
        assertNull(shadowOf(activity).nextStartedActivity) // no home
        assertFalse(activity.isFinishing)

        // The same helper presses sign-up instead. Its second tap passes the typed values on to
        // onboarding rather than to the server.
        activity.fillIn(R.id.signup_button, "new@example.com", "secret34")
        val onboarding = shadowOf(activity).nextStartedActivity
        assertEquals(CoachOnboardingActivity::class.java.name, onboarding.component!!.className)
        // The typed e-mail and password reach onboarding as the coach_email and coach_password
        // extras.
        assertEquals("new@example.com", onboarding.getStringExtra("coach_email"))
        assertEquals("secret34", onboarding.getStringExtra("coach_password"))
    }
}
