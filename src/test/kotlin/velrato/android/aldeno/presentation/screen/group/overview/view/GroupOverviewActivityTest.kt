/*
 * Checks that the group overview lists both the user's joined groups and the club's searchable
 * groups, that both requests name the primary club, and that tapping a listed group starts the
 * detail screen with that group's id. The dispatcher answers /api/v0/group/search with group 5 and
 * /api/v0/group/joined with group 9, both in club 12, and returns an empty result for any other
 * path. Before the activity starts, the setup stores a user id, the basic auth type, the club list
 * and primary club 12 in the shared prefs. The test then pumps the looper until both names show,
 * drains the recorded requests to check their query parameters, and climbs from the row's text to
 * its clickable ancestor.
 */
package velrato.android.aldeno.presentation.screen.group.overview.view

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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.group.detail.view.GroupDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.start.HostedAldeno

/** E5: the group overview lists the joined groups (synced) and the club's groups from the server, and a group opens its detail. */
@RunWith(RobolectricTestRunner::class)
class GroupOverviewActivityTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/api/v0/group/search" -> MockResponse().setBody("""{"result":[{"group_id":5,"club_id":"12","name":"Morning runners",
                    "descr":"We run at 7","nr_members":14,"joinable":true,"joined":false,"avatar":"","header_image":""}]}""")
                "/api/v0/group/joined" -> MockResponse().setBody("""{"result":[{"group_id":9,"club_id":"12","name":"Lunch lifters",
                    "descr":"","nr_members":5,"joinable":true,"joined":true,"avatar":"","header_image":""}]}""")
                else -> MockResponse().setBody("""{"result":[]}""")
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic) // as the log-in stores it
        // The club list and the primary club both name 12, the value that the request assertions
        // below expect as club_id and act_as_club.
        VelratoAppBase.prefs.saveString("profile.clubs", "|12|")
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
    }

    @After
    fun stop() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the joined and the club's groups are listed and a group opens its detail`() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(GroupOverviewActivity::class.java,
            Intent(app, GroupOverviewActivity::class.java)).setup().get()
        var row: View? = null
        // The loop runs at most 600 rounds of 50 ms, about 30 s in all. It stops once both group
        // names are on screen, and the assertions after it fail if they never appear.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            row = find(activity.window.decorView, "Morning runners")
            if (row != null && find(activity.window.decorView, "Lunch lifters") != null) break
            Thread.sleep(50)
        }
        // The joined groups sync downloads and stores the joined groups; the overview lists them under their header.
        assertNotNull(find(activity.window.decorView, "Lunch lifters"))
        assertNotNull(find(activity.window.decorView, activity.getString(R.string.group_overview_joined_groups)))
        // takeRequest hands the requests back in arrival order, and taking exactly requestCount of
        // them drains the queue without blocking.
        val requests = (1..server.requestCount).map { server.takeRequest() }
        // single fails if the search was sent never or more than once.
        val search = requests.single { it.requestUrl!!.encodedPath == "/api/v0/group/search" }
        assertEquals("12", search.requestUrl!!.queryParameter("club_id"))
        assertEquals("12", requests.single { it.requestUrl!!.encodedPath == "/api/v0/group/joined" }.requestUrl!!.queryParameter("act_as_club"))

        var clickable = row!!
        // The matched TextView may have no listener of its own, so the loop climbs parents until
        // it reaches the row that holds one.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent that the shadow recorded for the row's click.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GroupDetailActivity::class.java.name, next.component!!.className)
        // 5 is the group_id that the search response gives Morning runners.
        assertEquals(5, next.getIntExtra("extra_group_id", 0))
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given
     * string, or null if there is none.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
