/*
 * Drives the support-access switch of GrantAccessSettingsActivity against a MockWebServer. Its
 * dispatcher records every request and answers only paths ending in /support_access: a GET gets
 * access_until 0 and a PUT gets whatever putAnswer holds. The test waits for the first GET, then
 * confirms the switch three times through confirmSwitch: a grant, a revoke, and a grant answered
 * with 403. The dispatcher runs on the server's thread while assertions run on the test thread.
 * That is why requests is a CopyOnWriteArrayList, putAnswer is volatile, and waitFor polls while
 * idling the main looper.
 */
package velrato.android.common.presentation.screen.grantaccess.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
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
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** K6: the support-access switch reads the grant from the platform and grants it after confirmation (PUT support_access). */
@RunWith(RobolectricTestRunner::class)
class GrantAccessSettingsActivityTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Unix seconds one week ahead: now in seconds plus 7 × 24 × 3600 = 604800.
     */
    private val until = System.currentTimeMillis() / 1000 + 7 * 24 * 3600
    /**
     * The test swaps this to a 403 midway, and the dispatcher thread reads it on the next PUT.
     */
    @Volatile private var putAnswer = MockResponse().setBody("""{"result":{"access_until":$until}}""")

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return when {
                    // Any other path gets 404, but it is still recorded, so an unexpected call
                    // shows up in the timeout message.
                    !request.requestUrl!!.encodedPath.endsWith("/support_access") -> MockResponse().setResponseCode(404)
                    request.method == "PUT" -> putAnswer
                    else -> MockResponse().setBody("""{"result":{"access_until":0}}""")
                }
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    /**
     * Polls every 20 ms for up to 30 seconds. On timeout it fails with the method and path of
     * every request seen so far.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests: ${requests.map { "${it.method} ${it.path}" }}" }
            // Idling before each check lets callbacks posted by finished network calls update the
            // views.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every TextView in the tree, depth first. Leaves that are not TextViews
     * add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Clicks the switch's container, idles so the confirmation dialog is shown, then presses OK on
     * the latest dialog. This needs the click to have opened a dialog.
     */
    private fun Activity.confirmSwitch() {
        findViewById<View>(R.id.grant_access_switch_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok).performClick()
    }


    @Test
    fun `granting support access asks first, sends the grant and shows until when, a refused grant shows the error`() {
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        // User id 7 is the one expected in the PUT path /api/v1/user/7/support_access below.
        VelratoAppBase.prefs.saveInt("profile.userid", 7) // as the user sync stores it (UserDataMapper)
        val activity = Robolectric.buildActivity(GrantAccessSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GrantAccessSettingsActivity::class.java)).setup().get()
        val switch = activity.findViewById<CompoundButton>(R.id.grant_access_switch)
        waitFor("the current grant") { requests.any { it.method == "GET" } }
        // The GET has arrived, but one more idle lets its answer reach the switch before it is
        // asserted off.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(switch.isChecked)

        activity.confirmSwitch()
        val subtitle = activity.findViewById<TextView>(R.id.grant_access_subtitle)
        // The PUT alone arrives before its answer is applied, so the wait also requires the
        // subtitle to be shown.
        waitFor("the grant") { requests.any { it.method == "PUT" } && subtitle.visibility == View.VISIBLE }
        assertTrue(switch.isChecked)
        val put = requests.first { it.method == "PUT" }
        assertEquals("/api/v1/user/7/support_access", put.requestUrl!!.encodedPath)
        // readUtf8 consumes the recorded body buffer, so each PUT body is read only once in this
        // test.
        assertEquals("""{"grant_access":true}""", put.body.readUtf8())
        assertTrue(subtitle.text.toString(), subtitle.text.startsWith("Access granted until"))

        // Revoke, then a grant the platform refuses: its message shows and no grant date does.
        activity.confirmSwitch()
        // The revoke is the second PUT, and its answer hides the subtitle again.
        waitFor("the revoke") { requests.count { it.method == "PUT" } == 2 && subtitle.visibility == View.GONE }
        assertFalse(switch.isChecked)
        // Index 1 is the revoke; it must carry grant_access false.
        assertEquals("""{"grant_access":false}""", requests.filter { it.method == "PUT" }[1].body.readUtf8())
        // A 403 whose status line carries the reason "Not allowed"; that reason is expected to
        // appear in a dialog.
        putAnswer = MockResponse().setResponseCode(403).setStatus("HTTP/1.1 403 Not allowed")
        activity.confirmSwitch()
        // Safe calls keep polling while there is no dialog or window yet. The texts of the latest
        // dialog's whole window are searched.
        waitFor("the error") { "Not allowed" in (ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()) }
        // A refused grant must not show a grant date.
        assertEquals(View.GONE, subtitle.visibility)
    }
}
