/*
 * Runs the log-in flow of CmaAccessActivity end to end against a MockWebServer that stands in for
 * the platform API. The dispatcher records every request, answers user/current with the swappable
 * userCurrent response, and answers the login sync's calls from syncAnswers by path prefix. Every
 * other path gets a 404. Tests fill the form, click, and then poll with waitFor. They check the
 * requests sent, the prefs, the login-sync work state, the stored table rows, dialogs and the next
 * started activity. The api base is pointed at the server before each test, and the @After method
 * resets it, clears the address overrides and prunes finished work before the server stops.
 */
package velrato.android.aldeno.presentation.screen.access.cma.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
import velrato.android.aldeno.domain.sync.worker.FitnessLoginSyncWorker
import velrato.android.aldeno.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.injection.CommonInjector
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** The user/current answer as UserCurrentApiResponse and UserJsonModel read it; [clubs] the club_ids. */
private fun userJson(clubs: String) = """{"result":{"id":7,"username":"anna","username_url":"anna","firstname":"Anna",
 "lastname":"Berg","email":"anna@example.com","cover_photo":"","language":"en","timezone":"Europe/Amsterdam",
 "club_ids":[$clubs],"member_ids":[{"member_id":70,"club_id":12}],"timestamp_edit":1700000000}}"""

/** The platform's answers to the login sync by path start: the club (with its video workouts), a banner, an activity definition, a plan with it, the plan's instance and a planned activity. */
private val syncAnswers = mapOf(
    "/api/v0/club/mine?" to """{"result":[{"id":12,"name":"Club Twelve","url_id":"club12","features":{"enable_video_service":true}}]}""",
    "/api/v0/club/banners" to """{"result":[{"id":5,"club_id":12,"title":"Summer deal","image":"summer.png"}]}""",
    "/api/v0/activity/definition?" to """{"result":[{"id":4711,"name":"Push-up","url_id":"push-up","type":1,"difficulty":1}]}""",
    "/api/v0/plan/definition" to """{"result":[{"plan_id":300,"name":"Strong Start","timestamp_edit":1700000000,"act_days":[[{"act_id":4711}]]}]}""",
    "/api/v0/plan/instance" to """{"result":[{"plan_instance_id":77,"plan_id":300,"start_date":1700000000,"end_date":1710000000,"user_id":7}]}""",
    "/api/v0/activity?" to """{"result_count":1,"result":[{"act_inst_id":900,"act_id":4711,"plan_id":300,"plan_inst_id":77,"timestamp":1700000000,"timestamp_edit":1700000000}]}""",
)

/** A1: the cma launcher logs in with e-mail and password (basic auth on user/current), runs the login sync and goes on. */
@RunWith(RobolectricTestRunner::class)
class CmaAccessLoginTest {

    private val server = MockWebServer()
    // A thread-safe list, because requests are appended on the server's dispatch thread and read
    // on the test thread.
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    // Volatile, because tests swap the answer on the test thread while the dispatch thread reads
    // it.
    @Volatile private var userCurrent = MockResponse().setBody(userJson("12"))

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                if (request.path!!.startsWith("/api/v0/user/current")) return userCurrent
                // The PUT on user? gets a bare user id answer. Sign-up after a refused log-in uses
                // it.
                if (request.method == "PUT" && request.path!!.startsWith("/api/v0/user?")) return MockResponse().setBody("""{"result":{"id":7}}""")
                return syncAnswers.entries.firstOrNull { request.path!!.startsWith(it.key) }?.let { MockResponse().setBody(it.value) } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        // Resets the shared api base, so it does not stay pointed at a stopped server for a later
        // test.
        HostedAldeno.apiBase = null
        HostedAldeno.addresses.clear()
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).pruneWork().result.get() // the JVM's one WorkManager keeps a test's login sync for the next
        server.shutdown()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls for up to 30 seconds. Each round runs the main looper and sleeps 20 ms, so that
        // network and worker threads can post their results.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // On timeout, check throws with the paths requested so far, which shows how far the
            // flow got.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests: ${requests.map { it.path }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openAccess(): Activity =
        Robolectric.buildActivity(CmaAccessActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CmaAccessActivity::class.java)).setup().get()

    private fun Activity.logIn(email: String, password: String) {
        findViewById<EditText>(R.id.email_input).setText(email)
        findViewById<EditText>(R.id.password_input).setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a user's pace: the button drops double clicks
        findViewById<View>(R.id.login_button).performClick()
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun latestDialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    // Counts the table's rows through the app's own database. use closes the cursor even when the
    // read throws.
    private fun rows(table: String): Int =
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT count(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    // Looks the work up by the worker's class name used as a tag, so an empty list means the sync
    // was never enqueued.
    private fun loginSync(): List<WorkInfo> =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(FitnessLoginSyncWorker::class.java.name).get()

    @Test
    fun `log in with e-mail and password runs the login sync, which stores the user's club and its content, and opens the onboarding`() {
        val activity = openAccess()
        activity.logIn("anna@example.com", "secret12")
        // Peeks without taking, so the activity can still be read at the end.
        waitFor("the screen after login") { shadowOf(activity).peekNextStartedActivity() != null }

        // The first recorded request must be the log-in, sent before any sync call.
        val login = requests.first()
        assertEquals("GET", login.method)
        assertTrue(login.path, login.path!!.startsWith("/api/v0/user/current"))
        // HTTP Basic: the header value is Basic, then a space, then the Base64 of email:password.
        assertEquals("Basic " + java.util.Base64.getEncoder().encodeToString("anna@example.com:secret12".toByteArray()), login.getHeader("Authorization"))
        // drop(1).isNotEmpty ensures the sync actually sent requests. Then each of them must carry
        // the log-in's own Authorization header.
        assertTrue("the stored log-in signs the sync's requests", requests.drop(1).isNotEmpty() && requests.drop(1).all { it.getHeader("Authorization") == login.getHeader("Authorization") })
        assertTrue(VelratoAppBase.prefs.isLoggedIn())
        // Exactly one login-sync work item, and it has finished successfully.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), loginSync().map { it.state })
        // The user's club is chosen with its features; each answer of the sync is stored.
        assertEquals(12L, VelratoAppBase.prefs.getPrimaryClubId())
        assertEquals("the user's member of that club, as a club switch stores it", 70L, VelratoAppBase.prefs.getLong("member.member_id", 0L))
        assertTrue(VelratoAppBase.prefs.getBoolean("feature.enable_video_workouts", false))
        // Each table must hold at least one row from the answers above. The message lists the
        // requested paths, which shows a missing call.
        for (table in listOf("club", "banner", "activitydef", "plan", "plan_instance", "actinst"))
            assertTrue("rows in $table; requests: ${requests.map { it.path }}", rows(table) > 0)
        assertEquals(FitnessOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a refused log-in shows its error, sends nothing for bad input and keeps the user logged out`() {
        val activity = openAccess()

        activity.logIn("not-an-email", "123")
        shadowOf(Looper.getMainLooper()).idle()
        // Both field errors are shown at once for an invalid e-mail and a too-short password.
        assertEquals(activity.getString(R.string.signuplogin_error_email), activity.findViewById<EditText>(R.id.email_input).error)
        assertEquals(activity.getString(R.string.signuplogin_error_password), activity.findViewById<EditText>(R.id.password_input).error)
        // Input that fails validation never reaches the server.
        assertTrue(requests.isEmpty())

        userCurrent = MockResponse().setResponseCode(401).setBody("""{"message":"Unauthorized"}""")
        activity.logIn("anna@example.com", "wrong-password")
        waitFor("the log-in error") { activity.getString(R.string.signuplogin_login_error_message) in latestDialogTexts() }
        // Once the input is valid, the e-mail field's earlier error is cleared.
        assertNull(activity.findViewById<EditText>(R.id.email_input).error)

        // A user of no club gets no sync: access is requested and the session is closed.
        userCurrent = MockResponse().setBody(userJson(""))
        activity.logIn("anna@example.com", "secret12")
        waitFor("the access-requested message") { activity.getString(R.string.error_end_user_requests_cma_access) in latestDialogTexts() }

        assertFalse(VelratoAppBase.prefs.isLoggedIn())
        // An empty list means that no login-sync work was ever enqueued.
        assertTrue(loginSync().isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `a sign-up after a refused log-in runs the login sync and opens the onboarding`() {
        // Points the IP look-up address at the test server, which sign-up uses. stopServer clears
        // it.
        HostedAldeno.addresses[R.string.hostname_api_ipify] = server.url("/ip").toString()
        userCurrent = MockResponse().setResponseCode(401).setBody("""{"message":"Unauthorized"}""")
        val activity = openAccess()
        activity.logIn("dan@example.com", "danpass12")
        waitFor("the log-in error") { activity.getString(R.string.signuplogin_login_error_message) in latestDialogTexts() }
        // Dismissed, so that the next latest dialog is not this one.
        ShadowDialog.getLatestDialog().dismiss()

        // The answer is swapped before sign-up, so the log-in that follows sign-up succeeds with
        // club 12.
        userCurrent = MockResponse().setBody(userJson("12"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a user's pace
        activity.findViewById<View>(R.id.signup_button).performClick()
        waitFor("the screen after sign-up") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), loginSync().map { it.state })
        assertEquals(FitnessOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
