/*
 * Runs the challenge detail screen against a MockWebServer and checks joining, the pro-only gate,
 * the toolbar title and the leaderboard. The dispatcher answers by path and rebuilds the challenge
 * JSON on every request from the joined and proOnly fields, so a join or a test's setting shows in
 * the next fetch. Before each test the app's API base is pointed at the server and member 7 is
 * placed in club 12; afterwards the base is cleared and the server shut down.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.view

import android.content.Intent
import android.os.Looper
import android.view.View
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
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view.ChallengeLeaderboardFragment
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/** E6: a challenge opens from its id, joining it is sent to the server, and the pro-only gate holds. */
@RunWith(RobolectricTestRunner::class)
class ChallengeDetailActivityTest {

    private val server = MockWebServer()
    /**
     * Set by the join endpoint, sent back in the challenge JSON, and read by the pro-only test.
     */
    private var joined = false
    /**
     * Sent as is_pro_only; a test sets it to 1 before opening the screen to make the challenge
     * pro-only.
     */
    private var proOnly = 0

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            // Unmatched paths get an empty result list. In the in_progress ranking the first value
            // is a JSON string and the second a number, and the leaderboard test expects both
            // shown alike.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/api/v0/challenge/9/join" -> { joined = true; MockResponse() }
                "/api/v0/challenge/9" -> MockResponse().setBody("""{"result":${challenge()}}""")
                "/api/v0/challenge/9/in_progress" -> MockResponse().setBody("""{"result":[
                    {"user_id":3,"rank":1,"user_displayname":"Tom Bakker","user_avatar":"","value":"40"},
                    {"user_id":7,"rank":2,"user_displayname":"Anna Berg","user_avatar":"","value":25}]}""")
                else -> MockResponse().setBody("""{"result":[]}""")
            }
        }
        server.start()
        // The server URL ends in a slash, which is trimmed so apiBase holds scheme, host and port
        // only.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveString("profile.clubs", "|12|")
        // Primary club 12 is the id the join request must carry in act_as_club.
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
    }

    @After
    fun stop() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    private fun challenge(): String {
        // Seconds since the epoch. The challenge started a day ago and ends ten days ahead, so it
        // is running; now 2,000,000 gives start 1,913,600 and end 2,864,000.
        val now = System.currentTimeMillis() / 1000
        return """{"challenge_id":9,"club_id":12,"name":"Run 100 km","descr":"Run together","type":"distance","unit":"km",
            "goal_value":100,"joined":$joined,"is_pro_only":$proOnly,"progress_perc":0,"progress_value":0,
            "start_timestamp":${now - 86400},"end_timestamp":${now + 10 * 86400},"number_of_participants":4,"thumb":""}"""
    }

    /** As Navigator.openChallengeDetail(challengeId) opens it. */
    private fun openChallenge(): ChallengeDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ChallengeDetailActivity::class.java,
            Intent(app, ChallengeDetailActivity::class.java).putExtra("extra_challenge_id", 9L)).setup().get()
        // Waits until the presenter holds the challenge parsed from the server's answer.
        idleUntil { activity.presenter.challenge != null }
        return activity
    }

    @Test
    fun `joining a challenge sends the join and hides the join button`() {
        val activity = openChallenge()
        assertEquals("Run 100 km", activity.findViewById<android.widget.TextView>(R.id.image_title).text.toString())
        val join = activity.findViewById<View>(R.id.join_challenge_button)
        assertEquals(View.VISIBLE, join.visibility)

        join.performClick()
        idleUntil { join.visibility == View.GONE }
        assertEquals(View.GONE, join.visibility)
        // Every recorded request is taken in order, waiting up to 30 s for each, and single fails
        // unless exactly one of them hit the join path.
        val put = (1..server.requestCount).map { server.takeRequest(30, TimeUnit.SECONDS)!! }
            .single { it.requestUrl!!.encodedPath == "/api/v0/challenge/9/join" }
        assertEquals("PUT", put.method)
        assertEquals("12", put.requestUrl!!.queryParameter("act_as_club"))
        val body = put.body.readUtf8()
        // Spaces are removed so the check holds for any spacing in the JSON body; the body itself
        // is the failure message.
        assertTrue(body, body.replace(" ", "").contains("\"join\":1"))
    }

    @Test
    fun `the challenge opens with its toolbar title not shown`() {
        assertEquals(0f, openChallenge().findViewById<View>(R.id.toolbar_title).alpha)
    }

    @Test
    fun `a pro-only challenge is not joined by a member without pro`() {
        proOnly = 1
        val activity = openChallenge()
        activity.findViewById<View>(R.id.join_challenge_button).performClick()
        // A condition that is never true makes idleUntil run all 40 turns, about 2 s of real time,
        // so a join request would have reached the server before joined is checked.
        idleUntil(40) { false }
        assertEquals(false, joined)
        // getLatestDialog must return a dialog that is still showing after the click.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.join_challenge_button).visibility)
    }

    @Test
    fun `the leaderboard lists the ranking in order and the member's own row goes to its header`() {
        val activity = openChallenge()
        fun leaderboard() = activity.supportFragmentManager.fragments.filterIsInstance<ChallengeLeaderboardFragment>().firstOrNull()
        // More than one item is awaited so both ranking rows are in; filterIsInstance then keeps
        // only the user rows.
        idleUntil { (leaderboard()?.adapter?.items?.size ?: 0) > 1 }
        val rows = leaderboard()!!.adapter.items.filterIsInstance<ChallengeLeaderboardUserItem>()
        assertEquals(listOf("1 Tom Bakker 40 km", "2 Anna Berg 25 km"), rows.map { "${it.rank} ${it.name} ${it.value} ${it.unit}" })
        // User 7 is the member id saved in start, so Anna Berg's row is the one expected in the
        // header.
        assertEquals(7, leaderboard()!!.presenter.headerItem.userItem?.userId)
    }

    /**
     * Runs the due main-looper tasks and sleeps 50 ms per turn until done holds or the turns run
     * out, then idles once more. It never fails on its own, so the verdict rests on the caller's
     * assertions.
     */
    private fun idleUntil(turns: Int = 600, done: () -> Boolean) {
        repeat(turns) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
