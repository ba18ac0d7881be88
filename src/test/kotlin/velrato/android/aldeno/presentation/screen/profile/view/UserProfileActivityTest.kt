/*
 * Tests another user's profile against a mock server that answers the profile, the posts and the
 * follow request for user 3. The test waits until the post text appears, then checks the display
 * name. It taps follow and checks that a PUT with "follow":1 was sent. Finally it taps the
 * followers count and checks that the followers screen starts with id 3. texts skips hidden views,
 * so only visible text counts.
 */
package velrato.android.aldeno.presentation.screen.profile.view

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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.followers.view.UserFollowersActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList

/** E3: another user's profile shows the user and the posts; follow is sent; the followers count opens the followers list. */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                // The branch order matters: the follow and updates paths also contain "/user/3",
                // so they must be matched before the profile branch would answer them.
                return when {
                    path.contains("/user/3/follow") -> json("""{"statuscode":200,"result":true}""")
                    path.contains("/user/3/updates") -> json("""{"statuscode":200,"result":[
                        {"update_id":7,"user_id":3,"user_displayname":"Ann Lee","message":"Ran 10 km today","comments_allowed":true,"timestamp":1700000000}]}""")
                    path.contains("/user/3") -> json("""{"statuscode":200,"result":
                        {"user_id":3,"user_displayname":"Ann Lee","city":"Ghent","user_following":false,"nr_likes":5,"privacy_contact":true}}""")
                    else -> MockResponse().setResponseCode(404)
                }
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

    @Test
    fun `another user's profile shows the user and posts, follows and opens the followers`() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_user_id", 3)
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The posts arrive in their own request, so the test waits for the post text rather than
        // for the profile.
        waitFor { texts(root).any { it.contains("Ran 10 km today") } }
        assertTrue(texts(root).toString(), texts(root).any { it == "Ann Lee" })

        root.findViewById<View>(R.id.follow_button).performClick()
        waitFor { requests.any { it.path!!.contains("/user/3/follow") } }
        // first picks the earliest follow request if more than one was sent.
        val follow = requests.first { it.path!!.contains("/user/3/follow") }
        assertEquals("PUT", follow.method)
        // readUtf8 consumes the recorded body buffer, so a second read would return an empty
        // string.
        assertTrue(follow.body.readUtf8().contains("\"follow\":1"))

        root.findViewById<View>(R.id.followers_holder).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserFollowersActivity::class.java.name, next.component!!.className)
        // The user's id 3 is expected under extra_remote_group_id.
        assertEquals(3, next.getIntExtra("extra_remote_group_id", 0))
    }

    /**
     * A view that is not VISIBLE ends the recursion, so text inside hidden containers is never
     * collected.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Same polling as the other tests: 30 seconds at 20 ms steps, failing with the requests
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

    /**
     * Sets the JSON Content-Type header on every mocked reply, unlike the 404 branch.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
