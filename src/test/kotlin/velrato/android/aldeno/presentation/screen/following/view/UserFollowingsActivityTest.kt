/*
 * Checks under Robolectric that the followings screen for remote group 3 shows its empty-list
 * text, and raises no toast, when the server returns an empty result. A MockWebServer answers only
 * paths containing /user/3/following, with an empty JSON result and a zero count, and returns 404
 * for everything else. setUp points HostedAldeno.apiBase at that server, and tearDown clears it
 * before shutting the server down. The test builds the activity and pumps the main looper until a
 * request has arrived and the loader is hidden, then reads the empty-text view and the toast
 * count.
 */
package velrato.android.aldeno.presentation.screen.following.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowToast
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.start.HostedAldeno

/** An empty following list shows its empty text, as the first page's no-results state, and no error toast. */
@RunWith(RobolectricTestRunner::class)
class UserFollowingsActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("/user/3/following"))
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"statuscode":200,"result":[],"result_count":0}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        // The server's root URL ends in a slash, and trimming it stores the base without one.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        // apiBase is shared static state, so it is cleared before the server it names is stopped.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `an empty following list shows its empty text and no error toast`() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserFollowingsActivity::class.java)
            .putExtra("extra_remote_group_id", 3)
        val activity = Robolectric.buildActivity(UserFollowingsActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 30_000
        // Both conditions are needed: before the first request the loader may not show yet, so a
        // hidden loader alone could end the wait before any data was loaded.
        while (server.requestCount == 0 || activity.findViewById<View>(R.id.loader).visibility == View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // idle runs the main-thread work queued so far, and the sleep leaves the network
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val empty = activity.findViewById<TextView>(R.id.no_content_message)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Not following anyone yet.", empty.text.toString())
        // The message carries the latest toast's text, so a failure shows which toast appeared.
        assertEquals("toasts: " + ShadowToast.getTextOfLatestToast(), 0, ShadowToast.shownToastCount())
    }
}
