/*
 * Runs the stream item detail screen against a MockWebServer that answers each request by its path
 * and records every request it receives. The tests start the activity from an intent, wait on the
 * main looper until the adapter fills, and then lay the list out by hand so that its view holders
 * exist. Clicks on those rows are checked in two ways: through the recorded requests, with their
 * methods and bodies, and through the activities the screen starts. The server's canned data
 * differ by update: update 7 drives the full flow and the unliked comment, and update 8 drives the
 * staff and already-liked comment.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.start.HostedAldeno
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** E1: a stream item opened from the community stream shows its update and comments; its likers line opens the likers; a comment is liked; a comment is sent and the list reloads. */
@RunWith(RobolectricTestRunner::class)
class StreamItemDetailActivityTest {

    /**
     * A fresh server is started in setUp and shut down in tearDown, so each test gets its own port
     * and its own dispatcher.
     */
    private val server = MockWebServer()
    /**
     * The dispatcher runs on the server's threads while the test thread reads this list inside
     * waitFor, so it needs a list that is safe to read while another thread adds to it.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        // Branches match with contains, so their order matters: "/update/7/comments" also contains
        // "/update/7/comment" and "/update/7", and must come first. Any path no branch matches
        // gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // The recorded path includes the query string, which lets the test tell the send
                // request ("/update/7/comment?") apart from the reload ("/update/7/comments").
                val path = request.path!!
                return when {
                    path.contains("/comment/31/like") -> json("""{"statuscode":200,"result":true}""")
                    // Comment 31 starts with 2 likes and user_liked 0, so one tap on its like area
                    // should show 3.
                    path.contains("/update/7/comments") -> json("""{"statuscode":200,"result":[
                        {"comment_id":31,"comment":"Nice run!","user_id":4,"user_displayname":"Bo","nr_likes":2,"user_liked":0,"timestamp":1700000000}]}""")
                    // Reached by the send-comment request, because "/update/7/comment?..." does
                    // not contain "/update/7/comments".
                    path.contains("/update/7/comment") -> json("""{"statuscode":200,"result":true}""")
                    // comments_allowed true is what the send_comment_container visibility check
                    // relies on, and nr_likes 2 feeds the likers line that the test taps.
                    path.contains("/update/7") -> json("""{"statuscode":200,"result":
                        {"update_id":7,"user_id":3,"user_displayname":"Ann","message":"Ran 10 km today","comments_allowed":true,"nr_comments":1,"nr_likes":2,"timestamp":1700000000}}""")
                    // This comment is posted_by_employee and already liked by the user (user_liked
                    // 1), which the staff-label test checks without any tap.
                    path.contains("/update/8/comments") -> json("""{"statuscode":200,"result":[
                        {"comment_id":32,"comment":"Great effort","user_id":9,"user_displayname":"Sam","nr_likes":1,"user_liked":1,"timestamp":1700000000,"posted_by_employee":true}]}""")
                    path.contains("/update/8") -> json("""{"statuscode":200,"result":
                        {"update_id":8,"user_id":3,"user_displayname":"Ann","message":"Ran 5 km today","comments_allowed":true,"nr_comments":1,"nr_likes":0,"timestamp":1700000000}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // server.url("") gives the root URL with a trailing '/', and trimEnd removes it before the
        // value is stored as the API base.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        // The base is cleared before shutdown so the shared value does not keep pointing at a
        // server that no longer runs.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `a stream item shows its update and comments, opens its likers, likes a comment and sends a new comment`() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, StreamItemDetailActivity::class.java)
            .putExtra("extra_entity_type", StreamItem.Type.SOCIAL_UPDATE)
            .putExtra("extra_entity_id", 7)
        val activity = Robolectric.buildActivity(StreamItemDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Two items are the update itself plus its one comment; the load is asynchronous, so the
        // test polls for it.
        waitFor { list.adapter!!.itemCount == 2 }
        // A RecyclerView only creates and binds view holders during layout. Without this explicit
        // measure and layout, findViewHolderForAdapterPosition would return null. 4000 px is tall
        // enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val texts = texts(list)
        assertTrue(texts.toString(), texts.any { it.contains("Ran 10 km today") })
        assertTrue(texts.toString(), texts.any { it.contains("Nice run!") })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.send_comment_container).visibility)

        // "2 people like this" opens the likers of the update.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.likers_button).performClick()
        // nextStartedActivity removes the intent it returns, so this reads the start caused by the
        // likers tap.
        val likers = shadowOf(activity).nextStartedActivity
        assertEquals(StreamItemLikersActivity::class.java.name, likers.component!!.className)
        assertEquals(7, likers.getIntExtra(StreamItemLikersActivity.EXTRA_ENTITY_ID, 0))
        // The detail screen's own type extra must arrive as the likers screen's own SOCIAL_UPDATE
        // value.
        assertEquals(StreamItemLikersActivity.Type.SOCIAL_UPDATE, likers.getSerializableExtra(StreamItemLikersActivity.EXTRA_ENTITY_TYPE))

        // Adapter position 1 is comment 31, the first and only comment after the update row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.like_touch_area).performClick()
        waitFor { requests.any { it.path!!.contains("/comment/31/like") } }
        val like = requests.first { it.path!!.contains("/comment/31/like") }
        assertEquals("PUT", like.method)
        // The body is a buffer that readUtf8 consumes, so it is read exactly once here.
        assertTrue(like.body.readUtf8().contains("\"like\":1"))
        // 2 likes from the server plus this tap gives 3.
        assertEquals("3", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.number_of_likes).text.toString())

        activity.findViewById<EditText>(R.id.send_comment_text).setText("  Well done  ")
        activity.findViewById<View>(R.id.send_comment_button).performClick()
        waitFor { requests.any { it.path!!.contains("/update/7/comment?") } }
        val put = requests.first { it.path!!.contains("/update/7/comment?") }
        assertTrue(put.path, put.path!!.contains("/api/v0/update/7/comment"))
        assertTrue(put.body.readUtf8().contains("\"comment\":\"Well done\""))
        // Two loads of the comments, the first on open and the second after the send, show that
        // the list reloaded.
        waitFor { requests.count { it.path!!.contains("/update/7/comments") } == 2 }
        // The input is cleared only after the send, so the test waits for it rather than checking
        // at once.
        waitFor { activity.findViewById<EditText>(R.id.send_comment_text).text.isEmpty() }
    }

    @Test
    fun `a comment shows its unliked mark and a tap scales its liked mark in over it`() {
        val row = commentRow(7)
        val liked = row.findViewById<ImageView>(R.id.state_liked)
        assertNotNull(row.findViewById<ImageView>(R.id.like_icon).drawable)
        assertNotNull(liked.drawable)
        // A scale of 0 keeps the liked mark invisible over the unliked icon until it is tapped.
        assertEquals(0f, liked.scaleX)
        row.findViewById<View>(R.id.like_touch_area).performClick()
        // idleFor advances the paused main looper's clock by 500 ms, which lets the scale
        // animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1f, liked.scaleX)
    }

    @Test
    fun `a comment posted by staff shows the staff label and one the user likes shows its liked mark`() {
        val row = commentRow(8)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.staff_label).visibility)
        // A comment the user already likes is bound with its liked mark at full scale, with no tap
        // or animation needed.
        assertEquals(1f, row.findViewById<ImageView>(R.id.state_liked).scaleX)
    }

    /** Opens the social update [entityId], lays its list out and returns the row of its first comment. */
    private fun commentRow(entityId: Int): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamItemDetailActivity::class.java)
            .putExtra("extra_entity_type", StreamItem.Type.SOCIAL_UPDATE)
            .putExtra("extra_entity_id", entityId)
        val list = Robolectric.buildActivity(StreamItemDetailActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Gives any bind-time animation 500 ms of looper time, so callers read a settled scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return list.findViewHolderForAdapterPosition(1)!!.itemView
    }

    /**
     * Collects the text of every TextView under a view, depth first. EditText counts as a
     * TextView, and views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 30 s of real time. Each round idles the main looper, where responses from
     * the server's threads are posted, and then sleeps 20 ms so those threads can progress. On
     * timeout it idles once more and fails, with every recorded method and path in the message.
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

    /**
     * Sets the JSON content type on each canned body.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
