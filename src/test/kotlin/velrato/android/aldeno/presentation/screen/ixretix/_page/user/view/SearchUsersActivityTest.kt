/*
 * Tests the member search screen against a local mock server that answers only a user search for
 * the query "ann" and returns 404 for every other request. Each test points HostedAldeno.apiBase
 * at the server before the screen opens, and tearDown resets it. searchAnn opens the screen and
 * types "ann". waitFor pumps the main looper until the screen shows the result, because the server
 * replies on its own threads. texts flattens a row into its strings so the tests can check what
 * the row shows.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** E4: searching members by name lists the server's matches, and a match opens that member's profile. */
@RunWith(RobolectricTestRunner::class)
class SearchUsersActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server and port.
     */
    private val server = MockWebServer()
    /**
     * The dispatcher adds to this list on the server's threads while the test thread reads it, so
     * the list must tolerate concurrent access.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Only the exact query "ann" matches, so the second test's "zzqx" gets a 404, and
                // the test relies on that to produce an empty result.
                return if (request.path!!.contains("/user/search") && request.requestUrl!!.queryParameter("query") == "ann")
                    MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"statuscode":200,"result":[{"user_id":3,"user_displayname":"Ann Lee","is_online":false}]}""")
                else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // server.url("") ends in a slash, and trimEnd('/') removes it so the paths the app appends
        // do not start with a double slash.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        // The base is reset before shutdown so that no later test points at a stopped server.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `a member search lists the matches and opens the chosen profile`() {
        val activity = searchAnn()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        assertEquals("the list is shown", View.VISIBLE, list.visibility)
        // Without a measure and layout pass the RecyclerView has bound no rows, so
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(row).toString(), texts(row).contains("Ann Lee"))

        row.performClick()
        // The click's work is posted to the main looper, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, next.component!!.className)
        // The 3 is the user_id in the mocked search reply, passed on to the profile screen.
        assertEquals(3, next.getIntExtra("extra_user_id", 0))
    }

    @Test
    fun `a new query without matches empties the list and shows only the no-results text`() {
        val activity = searchAnn()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val noContent = activity.findViewById<TextView>(R.id.no_content)
        activity.findViewById<EditText>(R.id.search).setText("zzqx")
        val noResults = activity.getString(R.string.social_search_members_no_content)
        waitFor { noContent.visibility == View.VISIBLE && noContent.text.toString() == noResults }
        assertEquals("the last query's match is gone", 0, list.adapter!!.itemCount)
    }

    /** Opens the member search as Navigator.openSearchUsers(false) starts it and waits for "ann"'s match. */
    private fun searchAnn(): SearchUsersActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchUsersActivity::class.java).putExtra("extra_return_user_as_result", false)
        val activity = Robolectric.buildActivity(SearchUsersActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.search).setText("ann")
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 30 seconds, sleeping 20 ms between rounds so the network threads can
     * deliver. After the deadline, a final idle and assert fail with the list of requests
     * received.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out; requests: " + requests.map { it.method + " " + it.path }, condition())
    }
}
