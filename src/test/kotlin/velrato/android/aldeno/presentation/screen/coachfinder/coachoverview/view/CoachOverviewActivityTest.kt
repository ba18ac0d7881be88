/*
 * Checks that the coach finder lists the primary club's coaches from the API, with the coach the
 * member is connected to placed first and checked. A MockWebServer stands in for the API: setUp
 * points the app's base URL at it and stores the club and member ids that the dispatcher's paths
 * expect. The test then polls the main looper until the list has items, lays the RecyclerView out
 * so rows exist, and reads the names and checkmarks of the first two positions.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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

/** J7: the member's coach finder lists the club's coaches, the coach the member is connected with first and checked. */
@RunWith(RobolectricTestRunner::class)
class CoachOverviewActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        // Club 7 and member 40 must match the "/club/7/..." and "/member/40/..." paths the
        // dispatcher answers; any other ids get 404.
        VelratoAppBase.prefs.saveLong("profile.primary_club", 7L)
        VelratoAppBase.prefs.saveLong("member.member_id", 40L)
    }

    @After
    fun tearDown() {
        // The base URL is cleared so no later test talks to this server once it is shut down.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the coach finder lists the club's coaches with the connected one first`() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // endsWith on the encoded path lets the match ignore any API prefix the app puts
                // before it.
                val path = request.requestUrl!!.encodedPath
                return when {
                    // The coaches come back with Bo Smit before Cas Vos, so seeing Cas first shows
                    // the screen reordered them.
                    path.endsWith("/club/7/coach_profiles") -> MockResponse().setBody(
                        """{"result":[
                          {"user_id":1,"member_id":10,"first_name":"Bo","last_name":"Smit","job_title":"Trainer"},
                          {"user_id":2,"member_id":11,"first_name":"Cas","last_name":"Vos","job_title":"Coach"}]}""")
                    // 11 is the member_id of Cas Vos, which makes him the connected coach.
                    path.endsWith("/club/7/member/40/coaches") -> MockResponse().setBody("""{"result":[11]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        val app = RuntimeEnvironment.getApplication()
        // What the deep link /fitness/coachfinder starts (DeeplinkHandler)
        val activity = Robolectric.buildActivity(CoachOverviewActivity::class.java, Intent(app, CoachOverviewActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.coach_list)
        // Up to 600 passes of 50 ms: the two responses arrive off the main thread and reach the
        // adapter through the main looper.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(50)
        }
        // One more idle runs any update still posted after the item count turned positive.
        shadowOf(Looper.getMainLooper()).idle()
        // A RecyclerView creates view holders only when it is laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cas Vos", first.findViewById<TextView>(R.id.coach_name).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.connected_with_coach_checkmark).visibility)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bo Smit", second.findViewById<TextView>(R.id.coach_name).text.toString())
        assertEquals(View.GONE, second.findViewById<View>(R.id.connected_with_coach_checkmark).visibility)

        // A tap opens CoachDetailActivity with a scene transition that shares the window's
        // android:id/statusBarBackground, which Robolectric's window does not draw; so no tap here.
    }
}
