/*
 * Tests the in-app notification inbox against a mock server that returns a bare JSON array of two
 * notifications, one marked deleted, for any path under /api/v1/notifications. The first test
 * shows that the inbox starts empty, that a pull-to-refresh downloads the list, and that only the
 * notification not marked deleted is shown. The second test stores an unread notification
 * directly, opens the inbox, taps the row and checks three things: the deep link starts the group
 * screen, the row dims, and the database records it as clicked and viewed. waitFor pumps the main
 * looper while background work runs.
 */
package velrato.android.aldeno.presentation.screen.notificationcenter.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** E8: the in-app inbox; pulling down downloads the notifications (v1/notifications) and lists those not deleted. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterActivityTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // The reply has no status wrapper and no Content-Type header; n2 carries
                // "deleted":true, and the first test expects it to be filtered out.
                return if (request.path!!.startsWith("/api/v1/notifications")) MockResponse().setBody(
                    """[{"guid":"n1","text":"Your class starts at 9","image":"","deeplink":"exampleapp://app.example/fitness/club/schedule",
                       "viewed":false,"clicked":false,"deleted":false,"timestamp":1700000000},
                      {"guid":"n2","text":"A withdrawn message","image":"","deeplink":"","viewed":false,"clicked":false,"deleted":true,"timestamp":1700000100}]"""
                ) else MockResponse().setResponseCode(404)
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
     * Unlike the other tests' helpers, this one ignores visibility, so it collects text from
     * hidden views too.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Checks the condition before each idle, and throws IllegalStateException with the request
     * paths seen once 30 seconds pass.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; requests: ${requests.map { it.path }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }


    @Test
    fun `pulling down fetches the notifications and lists the ones not deleted`() {
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Before any pull the inbox shows its empty view and has no items, so the later rows can
        // only come from the download.
        waitFor("the empty inbox") { activity.findViewById<View>(R.id.no_content).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // Reads SwipeRefreshLayout's private listener field to call the same onRefresh a pull
        // would, without simulating a touch gesture; getDeclaredField throws if the field name
        // differs.
        val onRefresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (onRefresh.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() // the user's pull
        waitFor("the downloaded notification") { list.adapter!!.itemCount > 0 }

        assertTrue(requests.any { it.method == "GET" && it.path!!.startsWith("/api/v1/notifications") })
        // A layout pass attaches the rows, so texts(list) finds their TextViews.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Two notifications were downloaded and one is listed, so the deleted one was dropped.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), "Your class starts at 9" in texts(list))
        assertFalse("A withdrawn message" in texts(list))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_content).visibility)
        // The refresh indicator must be cleared once the download ends.
        assertFalse(swipe.isRefreshing)
    }


    @Test
    fun `tapping an unread notification opens its link and stores it as clicked`() {
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        // A notification a later sync stored (not the first one, which stores all as read).
        velrato.android.aldeno.domain.db.notification.operation.ReplaceNotifications(listOf(
            velrato.android.aldeno.domain.model.notification.Notification("n3", "Your group has a new post", "",
                "exampleapp://app.example/fitness/group/12", false, false, false, false,
                velrato.android.common.data.unit.Timestamp.factory.create(1700000000L)))).asSingle().toBlocking().value()

        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NotificationCenterActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Exactly one row shows: the notification stored above, read from the database.
        waitFor("the stored notification") { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // After the layout pass, child 0 is the only row.
        val row = list.getChildAt(0)
        assertEquals(1f, row.findViewById<View>(R.id.container).alpha) // shown unread

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity::class.java.name, next.component!!.className)
        // 12 comes from the last path segment of the stored deep link; the default of -1 makes a
        // missing extra fail.
        assertEquals(12, next.getIntExtra("extra_group_id", -1))
        assertEquals(0.5f, row.findViewById<View>(R.id.container).alpha) // now shown read
        // The flags are written off the main thread, so the query is polled until both clicked and
        // viewed read 1.
        waitFor("the clicked flag stored") {
            velrato.android.common.injection.CommonInjector.component().sqLiteDatabase()
                .rawQuery("select clicked, viewed from notification where push_notification_guid = ?", arrayOf("n3"))
                .use { it.moveToFirst() && it.getInt(0) == 1 && it.getInt(1) == 1 }
        }
    }
}
