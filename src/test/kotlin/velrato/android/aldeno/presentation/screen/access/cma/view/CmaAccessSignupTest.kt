/*
 * Runs sign-up on CmaAccessActivity against a MockWebServer that answers the IP look-up, the
 * account PUT and the current-user request. It records every request in arrival order. A
 * Robolectric shadow of Resources swaps in the server's address for the IP look-up string, so the
 * app's look-up reaches the same server. @Before points HostedAldeno.apiBase and the shadow at the
 * server, and @After clears both, as both are process-wide statics. Each test types an e-mail and
 * password, clicks sign up, then polls the main looper until a next screen or the e-mail-taken
 * dialog appears.
 */
package velrato.android.aldeno.presentation.screen.access.cma.view

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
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
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import velrato.android.aldeno.domain.sync.worker.FitnessLoginSyncWorker
import velrato.android.aldeno.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The resources with the IP look-up address (string hostname_api_ipify) set by the test, so that
 * sign-up asks the test's own server for the device's address instead of a public host.
 */
@Implements(Resources::class)
class IpLookupAddressResources : ShadowResources() {
    /**
     * The shadowed Resources object, passed to the reflector to reach its own getText.
     */
    @RealObject private lateinit var real: Resources

    @ForType(Resources::class)
    private interface Real { @Direct fun getText(id: Int): CharSequence }

    /**
     * takeIf yields null for any other id, and ipLookupAddress is null outside these tests; both
     * cases fall through to the real lookup.
     */
    @Implementation
    protected fun getText(id: Int): CharSequence =
        ipLookupAddress.takeIf { id == R.string.hostname_api_ipify } ?: reflector(Real::class.java, real).getText(id)

    companion object {
        // Static, so the test can set it and the shadow instance Robolectric creates can read it.
        @JvmStatic var ipLookupAddress: String? = null
    }
}

/** A1: sign-up on the cma launcher sends the new account (with the looked-up IP), then runs the login sync and goes on like log-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IpLookupAddressResources::class])
class CmaAccessSignupTest {

    private val server = MockWebServer()
    /**
     * The dispatcher runs on the server's threads while the test thread reads the list, hence a
     * concurrent list. Arrival order is what requests[0] and requests[1] rely on.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Volatile for the same cross-thread reason. The default answer is a success with id 7; the
     * e-mail-taken test swaps in a 406 before opening the screen.
     */
    @Volatile private var signupAnswer = MockResponse().setBody("""{"result":{"id":7}}""")

    private val userJson = """{"result":{"id":7,"username":"anna","username_url":"anna","firstname":"Anna",
     "lastname":"Berg","email":"anna@example.com","cover_photo":"","language":"en","timezone":"Europe/Amsterdam",
     "club_ids":[12],"member_ids":[{"member_id":70,"club_id":12}],"timestamp_edit":1700000000}}"""

    @Before
    fun startServer() {
        // Routes by path. Exactly /ip answers an address, /api/v0/user with or without a query
        // answers the sign-up, and /api/v0/user/current answers the user JSON. Any other path,
        // including /ip with a query, gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Recorded before routing, so 404 requests also show in the timeout message.
                requests += request
                val path = request.path!!
                return when {
                    path == "/ip" -> MockResponse().setBody("203.0.113.9")
                    path.startsWith("/api/v0/user?") || path == "/api/v0/user" -> signupAnswer
                    path.startsWith("/api/v0/user/current") -> MockResponse().setBody(userJson)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Trimming the trailing slash lets the app append paths that start with a slash without
        // doubling it.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        IpLookupAddressResources.ipLookupAddress = server.url("/ip").toString()
    }

    @After
    fun stopServer() {
        // Reset so later tests in the same process see the real resource and the default API base.
        IpLookupAddressResources.ipLookupAddress = null
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    /**
     * Polls for up to 30 s. Each round runs posted main-looper work, then sleeps 20 ms so the
     * server and background threads move on. On timeout it fails, listing every request seen.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests: ${requests.map { it.method + " " + it.path }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * setup() runs create, start and resume before the form is filled.
     */
    private fun openAccess(): Activity =
        Robolectric.buildActivity(CmaAccessActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CmaAccessActivity::class.java)).setup().get()

    private fun Activity.signUp(email: String, password: String) {
        findViewById<EditText>(R.id.email_input).setText(email)
        findViewById<EditText>(R.id.password_input).setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a user's pace: the button drops double clicks
        findViewById<View>(R.id.signup_button).performClick()
    }

    @Test
    fun `sign up sends the new account with the device address, runs the login sync and opens the onboarding`() {
        val activity = openAccess()
        activity.signUp("anna@example.com", "secret12")
        // peek leaves the started intent queued for the final assertion.
        waitFor("the screen after sign-up") { shadowOf(activity).peekNextStartedActivity() != null }

        // The IP look-up comes first because its answer goes into the sign-up body.
        assertEquals("/ip", requests[0].path)
        val signup = requests[1]
        assertEquals("PUT", signup.method)
        // The sign-up is a PUT whose query starts with reactivate=1.
        assertTrue(signup.path, signup.path!!.startsWith("/api/v0/user?reactivate=1"))
        val body = JSONObject(signup.body.readUtf8())
        assertEquals("anna@example.com", body.getString("email"))
        assertEquals("secret12", body.getString("password"))
        assertEquals("203.0.113.9", body.getString("ip_address"))
        assertTrue(VelratoAppBase.prefs.isLoggedIn())
        // Work infos tagged with the worker's class name: exactly one, and it has succeeded by the
        // time the next screen was started.
        val sync = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(FitnessLoginSyncWorker::class.java.name).get()
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), sync.map { it.state })
        assertEquals(FitnessOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `the device address look-up keeps the query of its address`() {
        // Set before the activity opens, so the shadow returns this address, query included, when
        // the app reads the resource.
        IpLookupAddressResources.ipLookupAddress = server.url("/ip?format=text").toString()
        val activity = openAccess()
        activity.signUp("anna@example.com", "secret12")
        waitFor("the screen after sign-up") { shadowOf(activity).peekNextStartedActivity() != null }

        // The recorded path keeps format=text, so the look-up did not drop the query.
        assertEquals("/ip?format=text", requests[0].path)
    }

    @Test
    fun `an e-mail already in use offers to log in instead and keeps the user logged out`() {
        // A 406 carrying the message in both the status line and the body.
        signupAnswer = MockResponse().setStatus("HTTP/1.1 406 Email already in use").setBody("""{"message":"Email already in use"}""")
        val activity = openAccess()
        activity.signUp("anna@example.com", "secret12")
        val taken = activity.getString(R.string.signup_already_email_exists)
        // Each poll reads the latest dialog's text tree. Before any dialog exists, the chain gives
        // an empty list and polling goes on.
        waitFor("the e-mail-taken prompt") { taken in (ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()) }

        assertFalse(VelratoAppBase.prefs.isLoggedIn())
        // No screen was started after the refusal.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Depth-first list of the text of every TextView under v.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
}
