/*
 * Runs the class detail screen against a MockWebServer whose dispatcher answers by path and by
 * mutable test flags. The flags full, waiting, joined, detailFailures and enoughCredits shape the
 * JSON the detail endpoint returns, and waiting-list calls are recorded in order. start points
 * HostedAldeno.apiBase at the server before each test and stop clears it, so the app reaches the
 * mock only between those two. Tests open class ev1 for member 7 of club 12 through openEvent, tap
 * buttons, and use idleUntil to wait for the screen to reflect each server reply. One test instead
 * opens the schedule overview and checks which weeks it asks for.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.view

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventState
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/** D1: a class of the club schedule opens, is booked on the server, and shows as booked; a failed load is tried again. */
@RunWith(RobolectricTestRunner::class)
class ScheduleEventDetailActivityTest {

    private val server = MockWebServer()
    /**
     * When true, the detail endpoint answers with a full class whose can_join_waiting_list flag is
     * the inverse of waiting.
     */
    private var full = false
    /**
     * Set by the latest waiting-list call, true after a join and false after a leave, so the next
     * detail load reflects it.
     */
    private var waiting = false
    /**
     * Copy-on-write because the dispatcher adds entries on the server's thread while the test
     * reads the list on its own thread.
     */
    private val waitingListCalls = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Set by a join request and never reset within a test, so every later detail load reports the
     * class as joined.
     */
    private var joined = false
    /**
     * Number of detail loads still to answer with 500. Every plain detail request decrements it,
     * so 1 fails the first load and serves the second.
     */
    private var detailFailures = 0
    /**
     * Written into the enough_credits field of every event body that event() builds.
     */
    private var enoughCredits = true

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Waiting-list paths are matched before the generic "/join" branch because
                // ".../waitinglist/join" also ends with "/join". In the other order, a
                // waiting-list join would mark the class as joined.
                request.requestUrl!!.encodedPath.contains("/waitinglist/") -> {
                    // Recorded as the method plus the path after /api/v0/, for example "PUT
                    // club/12/event/ev1/waitinglist/join".
                    waitingListCalls.add(request.method + " " + request.requestUrl!!.encodedPath.substringAfter("/api/v0/"))
                    waiting = request.requestUrl!!.encodedPath.endsWith("/join")
                    MockResponse().setBody("""{"result":{}}""")
                }
                // Replaces can_join_waiting_list:true in the base body with is_full:true and a
                // flag that turns false once the member is waiting. This branch comes first, so
                // joined and detailFailures have no effect while full is set.
                full && request.path!!.contains("/event/ev1/details") -> MockResponse().setBody("""{"result":${event(false)
                    .replace("\"can_join_waiting_list\":true", "\"is_full\":true,\"can_join_waiting_list\":${!waiting}")}}""")
                request.requestUrl!!.encodedPath.endsWith("/join") -> { joined = true; MockResponse().setBody("""{"result":{}}""") }
                request.path!!.contains("/event/ev1/details") ->
                    if (detailFailures-- > 0) MockResponse().setResponseCode(500) else MockResponse().setBody("""{"result":${event(joined)}}""")
                else -> MockResponse().setBody("""{"result":[]}""")
            }
        }
        server.start()
        // server.url("") ends in a slash, which is trimmed before it becomes the API base.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stop() {
        // Cleared before shutdown, so no later test builds requests against this server.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `joining and leaving the waiting list of a full class reloads it with the matching button`() {
        full = true
        val activity = openEvent()
        val action = activity.findViewById<Button>(R.id.action_button)
        val leave = activity.findViewById<Button>(R.id.waiting_list_button)
        // The waiting-list label appears on the action button only once the full class has loaded.
        idleUntil { action.text.toString() == activity.getString(R.string.schedule_event_action_waiting_list) }
        assertEquals(activity.getString(R.string.schedule_event_action_waiting_list), action.text.toString())

        action.performClick()
        // After a join, the detail reload reports can_join_waiting_list false, and the screen
        // hides the action button and shows the separate leave button.
        idleUntil { leave.visibility == View.VISIBLE && action.visibility == View.GONE }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(leave.visibility, action.visibility))

        leave.performClick()
        idleUntil { leave.visibility == View.GONE && action.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(leave.visibility, action.visibility))
        // Exactly one join followed by one leave, in that order, with no other waiting-list calls.
        assertEquals(listOf("PUT club/12/event/ev1/waitinglist/join", "PUT club/12/event/ev1/waitinglist/leave"), waitingListCalls)
    }

    @Test
    fun `back after joining the waiting list hands the schedule the class as it now is`() {
        full = true
        val activity = openEvent()
        val action = activity.findViewById<Button>(R.id.action_button)
        idleUntil { action.text.toString() == activity.getString(R.string.schedule_event_action_waiting_list) }
        action.performClick()
        idleUntil { activity.findViewById<View>(R.id.waiting_list_button).visibility == View.VISIBLE }

        // The back press alone sets the result read below; nothing else in this test finishes the
        // screen.
        activity.onBackPressed() // as the toolbar's back arrow and the system back do
        // The result carries the event inside a bundle under EXTRA_FLOW_DATA, not as a direct
        // extra.
        val back = shadowOf(activity).resultIntent.getBundleExtra(ScheduleEventDetailActivity.EXTRA_FLOW_DATA)!!
        val event = back.getSerializable(ScheduleEventDetailActivity.EXTRA_EVENT) as ScheduleEvent
        // The state is computed from the event's fields, with hasEnded passed in. A wrong
        // combination of full and waiting therefore surfaces as a different state.
        assertEquals(ScheduleEventState.ON_WAITING_LIST_FULL, event.getEventState(event.hasEnded())) // as the week list's row reads it: no "Full"
    }

    private fun event(joined: Boolean): String {
        // Times are in seconds relative to now. The class starts in a day and ends 90000 - 86400 =
        // 3600 s later, and it was bookable from an hour ago, so it is always upcoming and open.
        val now = System.currentTimeMillis() / 1000
        return """{"event_id":"ev1","activity_id":0,"attendees":3,"max_attendees":20,"joinable":1,"joined":${if (joined) 1 else 0},
            "event_start":${now + 86400},"event_end":${now + 90000},"bookable_from_timestamp":${now - 3600},"enough_credits":$enoughCredits,
            "can_join_waiting_list":true,"is_refundable":true,"cancel_before_duration":3600,"description":"Spinning for all",
            "class_location":"Studio 2","service_cost":0,"is_too_late":false,"instructors":[]}"""
    }

    @Test
    fun `booking a class sends the join request and the class shows as booked`() {
        val activity = openEvent()
        // details_holder becomes visible once a detail load has succeeded.
        idleUntil { activity.findViewById<View>(R.id.details_holder).visibility == View.VISIBLE }
        assertEquals("Studio 2", activity.findViewById<TextView>(R.id.location).text.toString())
        val button = activity.findViewById<Button>(R.id.action_button)
        assertEquals(activity.getString(R.string.schedule_event_action_book), button.text.toString())

        button.performClick()
        // Booking ends the screen, so waiting for isFinishing waits until the join reply has been
        // handled.
        idleUntil { activity.isFinishing }
        // Takes every request the server has counted, in arrival order; the 30 s timeout matters
        // only if one is still being recorded.
        val requests = (1..server.requestCount).map { server.takeRequest(30, TimeUnit.SECONDS)!! }
        // single fails if the join was sent twice or not at all.
        val join = requests.single { it.requestUrl!!.encodedPath.endsWith("/join") }
        assertEquals("PUT", join.method)
        assertEquals(true, join.path!!.contains("club/12/event/ev1/join"))
        val back = shadowOf(activity).resultIntent.getBundleExtra(ScheduleEventDetailActivity.EXTRA_FLOW_DATA)!!
        val booked = back.getSerializable(ScheduleEventDetailActivity.EXTRA_EVENT) as velrato.android.aldeno.domain.model.schedule.ScheduleEvent
        assertEquals(true, booked.joined)
        val confirmed = back.getSerializable("extra_diary_modified_data") as velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
        // listOf<Any> puts the flow constant, the id and the same-day check in one list, so a
        // single assertion covers all three.
        assertEquals(listOf<Any>(velrato.android.ui.activity.presentation.screen.activity.browser.Flow.EVENT_BOOKED, "ev1", true),
            listOf(confirmed.eventFlow, confirmed.eventId, confirmed.timestamp.isSameDay(booked.eventStart)))
    }

    @Test
    fun `a class the API sends with a null second instructor opens with its details`() {
        // The shared dispatcher is kept, so every request other than the detail load still gets
        // its usual answer.
        val others = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            // Inserts "second_instructor_name":null just before instructors in the base body.
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.path!!.contains("/event/ev1/details")) MockResponse()
                .setBody("""{"result":${event(false).replace("\"instructors\":[]", "\"second_instructor_name\":null,\"instructors\":[]")}}""") else others.dispatch(request)
        }
        val activity = openEvent()
        idleUntil { activity.findViewById<View>(R.id.details_holder).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.details_holder).visibility)
        assertEquals("Studio 2", activity.findViewById<TextView>(R.id.location).text.toString())
    }

    @Test
    fun `a failed load is tried again and its error shown, and a class the member lacks credits for says so`() {
        // The first detail load gets a 500 and the retry succeeds with enough_credits false.
        detailFailures = 1
        enoughCredits = false
        val activity = openEvent()
        idleUntil { activity.findViewById<View>(R.id.details_holder).visibility == View.VISIBLE }
        assertEquals("the load's error is shown once, on the main thread", 1, ShadowToast.shownToastCount())
        val status = activity.findViewById<TextView>(R.id.status_label)
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals(activity.getString(R.string.schedule_event_status_not_enough_credits), status.text.toString())
        val requests = (1..server.requestCount).map { server.takeRequest(30, TimeUnit.SECONDS)!! }
        // Two detail requests: the one answered with 500 and its retry.
        assertEquals(2, requests.count { it.path!!.contains("/event/ev1/details") })
    }

    @Test
    fun `the club schedule asks for the classes of this week, and of the next once that is shown`() {
        // Only the user id is stored here; the club comes from the intent's extra.
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", velrato.android.common.data.unit.Timestamp.now()) // as Navigator.openSchedule
        val schedule = Robolectric.buildActivity(velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity::class.java, intent).setup().get()
        val requests = mutableListOf<RecordedRequest>()
        // Drains the requests that have arrived, each with a 10 ms wait and stopping at the first
        // empty wait, into requests. It then returns the start dates of all /events? calls so far.
        // requests accumulates, so repeated calls keep the earlier ones.
        val starts = { generateSequence { server.takeRequest(10, TimeUnit.MILLISECONDS) }.forEach { requests += it }
            requests.filter { it.path!!.contains("/events?") }.map { java.time.LocalDate.parse(it.requestUrl!!.queryParameter("start")) } }
        idleUntil { starts().isNotEmpty() }
        val start = starts().first()
        val today = java.time.LocalDate.now()
        // The first week asked must start today or within the six days before. On a Wednesday, for
        // example, any start from last Thursday through today passes.
        assertEquals("week start $start", true, !start.isAfter(today) && start.isAfter(today.minusDays(7)))

        val nextWeek = start.plusDays(7) // its first day, as "Show the next week" selects it
        // Noon of the next week's first day in the device's zone, so the timestamp lies well
        // inside that date.
        schedule.selectWeekDate(velrato.android.common.data.unit.Timestamp.fromMillis(nextWeek.atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()))
        idleUntil { nextWeek in starts() }
        assertEquals(true, nextWeek in starts())
    }

    /** The member of club 12 opens class ev1. */
    private fun openEvent(): ScheduleEventDetailActivity {
        // The club list and the primary club both name club 12, the club the intent below opens.
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveString("profile.clubs", "|12|")
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        // createIntent builds the intent for event ev1 of club 12, so the screen loads the mock's
        // detail endpoint.
        return Robolectric.buildActivity(ScheduleEventDetailActivity::class.java,
            ScheduleEventDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "ev1", 12)).setup().get()
    }

    /**
     * Polls up to 600 times at 50 ms, about 30 seconds. On timeout it idles once more and returns
     * without failing, so the caller's assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
