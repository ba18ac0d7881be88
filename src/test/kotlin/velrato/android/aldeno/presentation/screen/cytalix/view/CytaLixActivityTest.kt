/*
 * Covers CytaLixActivity: posting from the own stream and taking in text shared from other apps. A
 * MockWebServer answers every call with 200, and the user id 12 stored in setUp shows up in the
 * posted path. The post test fills the text field, fires the toolbar's send item and reads the
 * first request that is not a GET; it then waits for the screen to close with RESULT_OK. The share
 * test checks the manifest accepts ACTION_SEND text, then opens the screen with dev.usetest off
 * and on.
 */
package velrato.android.aldeno.presentation.screen.cytalix.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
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
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/** E2: writing a post on the own stream, and shared text taken in only on the test server. */
@RunWith(RobolectricTestRunner::class)
class CytaLixActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Every request gets an empty 200, so whatever the screen calls before or after the post
        // succeeds.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(200)
        }
        server.start()
        // Drops server.url("")'s trailing slash so appended paths such as
        // "/api/v0/user/12/message" join cleanly.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        VelratoAppBase.prefs.putInt("profile.userid", 12)
    }

    @After
    fun tearDown() {
        // The base URL is cleared so later tests do not reach this server once it is shut down.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `a post written on the own stream is sent to the server and the screen closes`() {
        val app = RuntimeEnvironment.getApplication()
        // as Navigator.openCytaLix starts it
        val intent = Intent(app, CytaLixActivity::class.java).putExtra("extra_type", CytaLixActivity.Type.OWN_USER)
        val activity = Robolectric.buildActivity(CytaLixActivity::class.java, intent).setup().get()

        activity.findViewById<EditText>(R.id.post).setText("Ran 10 km today")
        // The send item is triggered through the toolbar's menu, which runs the screen's menu
        // handling without a real tap.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.send, 0)
        // takeRequest waits up to 30 seconds and returns null on timeout. A null ends the
        // sequence, so first then throws and fails the test. GET requests the screen makes along
        // the way are skipped.
        val request = generateSequence { server.takeRequest(30, TimeUnit.SECONDS) }.first { it.method != "GET" }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path!!.startsWith("/api/v0/user/12/message"))
        assertEquals("Ran 10 km today", JSONObject(request.body.readUtf8()).getString("message"))

        // The screen closes only after the server's answer comes back off the main thread, so this
        // polls.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun `shared text is taken in on the test server only`() {
        val app = RuntimeEnvironment.getApplication()
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this")
        // The manifest has to register CytaLixActivity for text/plain ACTION_SEND, or no share
        // sheet would offer it.
        val handlers = app.packageManager.queryIntentActivities(share, 0).map { it.activityInfo.name }
        assertTrue(handlers.toString(), CytaLixActivity::class.java.name in handlers)
        share.setClass(app, CytaLixActivity::class.java)

        VelratoAppBase.prefs.saveBoolean("dev.usetest", false)
        // Each build gets its own copy of the share intent, so both screens start from the same
        // extras.
        val live = Robolectric.buildActivity(CytaLixActivity::class.java, Intent(share)).setup().get()
        // With dev.usetest false the shared text is not put in the post field.
        assertEquals("", live.findViewById<EditText>(R.id.post).text.toString())

        VelratoAppBase.prefs.saveBoolean("dev.usetest", true)
        val test = Robolectric.buildActivity(CytaLixActivity::class.java, Intent(share)).setup().get()
        assertEquals("Look at this", test.findViewById<EditText>(R.id.post).text.toString())
    }

    private fun waitFor(condition: () -> Boolean) {
        // A 30-second real-time deadline, polling every 20 ms; the condition is checked once more
        // after the deadline, so a result that lands on that last idle still counts.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }
}
