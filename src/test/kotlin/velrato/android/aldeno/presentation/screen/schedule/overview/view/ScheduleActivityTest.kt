/*
 * Tests ScheduleActivity against a MockWebServer. The server's filter path lists two instructors,
 * its events path returns two one-hour classes starting 10 and 15 minutes after setup, and every
 * other path gets an empty result. start points HostedAldeno.apiBase at the server before each
 * test and stop clears it afterwards. Each test stores a user id, builds the activity with club-id
 * and start-date extras, drives it through clicks and menu items, and waits with idleUntil, which
 * pumps the main looper. The helpers lay out RecyclerViews by hand and walk view trees, so rows
 * and day cells can be found without a real screen.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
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
import org.robolectric.shadows.ShadowChoreographer
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.view.ScheduleDayFragment
import velrato.android.aldeno.presentation.widget.weekpager.WeekPager
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.start.HostedAldeno
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/** D1: the club schedule's filters; picking one instructor leaves her classes. A day picked on its calendar shows that week. */
@RunWith(RobolectricTestRunner::class)
class ScheduleActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test starts and shuts down its own server.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // Seconds since the epoch, the unit the event JSON's start and end fields are written in.
        val now = System.currentTimeMillis() / 1000
        // Builds one event JSON. The end is start + 3600, one hour later, and the event has a
        // single instructor whose id and name are given.
        fun event(id: String, start: Long, instructorId: Int, instructor: String) = """{"event_id":"$id","activity_id":0,"service_name":"Class $id",
            "event_start":$start,"event_end":${start + 3600},"joinable":1,"joined":0,"attendees":1,"max_attendees":20,"schedule_id":1,
            "instructors":[{"member_id":$instructorId,"name":"$instructor","picture":""}]}"""
        server.dispatcher = object : Dispatcher() {
            // The filter path is tested first. "/events?" matches only event requests that carry a
            // query string.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.contains("/schedule/filter") -> MockResponse().setBody(
                    """{"result":{"instructors":[{"member_id":80,"name":"Mark de Vries"},{"member_id":81,"name":"Sara Jansen"}]}}""")
                request.path!!.contains("/events?") -> MockResponse().setBody(
                    """{"result":[${event("ev1", now + 600, 80, "Mark de Vries")},${event("ev2", now + 900, 81, "Sara Jansen")}]}""")
                else -> MockResponse().setBody("""{"result":[]}""")
            }
        }
        server.start()
        // The base URL is stored without its trailing slash.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stop() {
        // Cleared before shutdown, so nothing after this test is sent to a stopped server.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `picking one instructor names her on the filter and leaves only her classes`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        // Club 12 here matches both the primary club and the activity's extra_club_id.
        VelratoAppBase.prefs.saveString("profile.clubs", "|12|")
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", Timestamp.now()) // as Navigator.openSchedule
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        val chips = schedule.findViewById<ViewGroup>(R.id.filter_type_collection)
        // Waits for the single filter chip and for both classes' instructor rows. Either could
        // still be missing while the two responses arrive.
        idleUntil { chips.childCount == 1 && instructors(schedule).size == 2 }
        assertEquals(listOf("Mark de Vries", "Sara Jansen"), instructors(schedule))

        chips.getChildAt(0).performClick() // the instructors' filter, the only one with options
        idleUntil { sheet(schedule)?.view != null }
        // A RecyclerView creates its rows only on layout, so the sheet's list is laid out before
        // its checkboxes are searched.
        val options = laidOut(sheet(schedule)!!.requireView().findViewById(R.id.list))
        descendants(options).filterIsInstance<CheckBox>().single { it.text.toString() == "Sara Jansen" }.performClick()
        // The choice takes effect only through the sheet dialog's positive button; ticking the
        // checkbox alone is not enough.
        sheet(schedule)!!.dialog!!.findViewById<View>(R.id.positive_button).performClick()
        // Waits until the week list has reloaded with only the chosen instructor's class.
        idleUntil { instructors(schedule) == listOf("Sara Jansen") }

        // Empty TextViews are dropped, so only the chip's label is compared.
        assertEquals(listOf("Sara Jansen"), descendants(chips).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() })
        assertEquals(listOf("Sara Jansen"), instructors(schedule))
    }

    @Test
    fun `a day picked on the calendar's next month shows its week and asks for its classes`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", Timestamp.now())
        // visible() attaches the window, unlike the first test.
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible().get()
        shadowOf(schedule).clickMenuItem(R.id.menu_schedule_calendar)
        val calendar = { schedule.supportFragmentManager.fragments.filterIsInstance<MonthCalendarBottomSheetFragment>().singleOrNull()?.view }
        idleUntil { calendar() != null }
        calendar()!!.findViewById<View>(R.id.next_button).performClick()
        // Day 10 of the month after the current one, which is the month the calendar's next button
        // moves to.
        val picked = YearMonth.now().plusMonths(1).atDay(10)
        // Noon keeps the instant inside the picked day, so isSameDay compares it safely with the
        // strip's selected day.
        val pickedDay = Timestamp.fromMillis(picked.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        // Only a resumed page for the picked month counts. The calendar's pager may also hold
        // pages for neighbouring months.
        val page = { schedule.supportFragmentManager.fragments.filterIsInstance<MonthCalendarBottomSheetFragment>().single().childFragmentManager.fragments.filterIsInstance<ActivityCalendarPageFragment>()
            .singleOrNull { it.isResumed && it.month.isSameMonth(pickedDay) }?.view }
        idleUntil { page() != null }
        // Picks the first day cell whose date label reads "10".
        descendants(page()!!).first { it.id == R.id.day && it.findViewById<TextView>(R.id.date).text.toString() == "10" }.performClick()
        calendar()!!.findViewById<View>(R.id.action_button).performClick()

        val asked = mutableListOf<LocalDate>()
        // True for days in the range (picked − 7, picked]. For a pick on the 10th, that is the 4th
        // through the 10th, so any week start up to a week before the pick matches.
        val inPickedWeek = { day: LocalDate -> !day.isAfter(picked) && day.isAfter(picked.minusDays(7)) }
        idleUntil {
            // Each takeRequest waits 10 ms and returns null once the queue is empty, which ends
            // the sequence. Taken requests are gone, so asked keeps collecting across polls.
            generateSequence { server.takeRequest(10, TimeUnit.MILLISECONDS) }.filter { it.path!!.contains("/events?") }
                .forEach { asked += LocalDate.parse(it.requestUrl!!.queryParameter("start")) }
            asked.any(inPickedWeek)
        }
        assertEquals("weeks asked $asked", true, asked.any(inPickedWeek))
        assertEquals(true, schedule.findViewById<WeekPager>(R.id.week_pager).currentSelectedDay.isSameDay(pickedDay))
    }

    @Test
    fun `a scroll of the week list marks the day at the top on the strip`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        // Starting the schedule at the week's start puts its first day at the top of the list.
        val weekStart = Timestamp.now().startOfWeek()
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", weekStart)
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible().get()
        val list = schedule.findViewById<RecyclerView>(R.id.list)
        idleUntil { descendants(list).count { it.id == R.id.day_title } > 1 }
        // The day rows are sorted by their top edge, so days[0] is the top row and days[1] the row
        // below it.
        val days = descendants(list).filter { it.id == R.id.day_title }.map { list.findContainingItemView(it)!! }.sortedBy { it.top }
        // The scroll is the gap between the first two day rows plus 20 px.
        list.scrollBy(0, days[1].top - days[0].top + 20) // the second day's header part-way past the top
        // Two seconds of clock let the scroll listeners and the strip's selection settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The expected day is the week start's noon plus one day, which is the list's second day.
        assertEquals(true, schedule.findViewById<WeekPager>(R.id.week_pager).currentSelectedDay
            .isSameDay(Timestamp.fromMillis(weekStart.noon().toMillis() + TimeUnit.DAYS.toMillis(1))))
    }

    @Test
    fun `a day the list scrolls past within its fade keeps its number on the strip`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", Timestamp.now())
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible().get()
        val list = schedule.findViewById<RecyclerView>(R.id.list)
        idleUntil { descendants(list).count { it.id == R.id.day_title } > 1 }
        val strip = schedule.findViewById<WeekPager>(R.id.week_pager)
        // Takes the selected day's parent, so days holds that week's cells on the strip.
        val days = descendants(descendants(strip).first { it is WeekPagerDayView && it.selected }.parent as ViewGroup)
            .filterIsInstance<WeekPagerDayView>()
        // Destructuring takes the first two unselected days, so the week needs at least two of
        // them.
        val (passed, reached) = days.filter { !it.selected }
        ShadowChoreographer.setPaused(true) // frames run only as the clock moves, as on a phone
        strip.selectDay(passed.dayTimestamp) // as the list's scroll does
        frames(3) // its panels still fading
        strip.selectDay(reached.dayTimestamp)
        // Sixty frames give the fades started by both selections time to finish.
        frames(60)

        // Lists the days on which neither state panel is visible. Each day's timestamp is shown in
        // the failure message.
        assertEquals(emptyList<String>(), days.filter { day -> listOf(R.id.unselected_state, R.id.selected_state)
            .none { day.findViewById<View>(it).visibility == View.VISIBLE } }.map { it.dayTimestamp.toString() })
    }

    @Test
    fun `the calendar open when the schedule is recreated closes, as its pick has no screen to reach`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", Timestamp.now())
        val controller = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible()
        shadowOf(controller.get()).clickMenuItem(R.id.menu_schedule_calendar)
        val calendar = { controller.get().supportFragmentManager.fragments.filterIsInstance<MonthCalendarBottomSheetFragment>().singleOrNull() }
        idleUntil { calendar()?.view != null }
        // recreate destroys the activity and builds a new one, which restores the fragment
        // manager's state, including the open sheet.
        controller.recreate()
        idleUntil { calendar() == null }
        assertEquals(null, calendar())
    }

    @Test
    fun `a closed calendar leaves none of its month pages on the schedule`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", Timestamp.now())
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible().get()
        shadowOf(schedule).clickMenuItem(R.id.menu_schedule_calendar)
        val calendar = { schedule.supportFragmentManager.fragments.filterIsInstance<MonthCalendarBottomSheetFragment>().singleOrNull() }
        // Collects fragments from both the activity's manager and the sheet's child manager, so
        // the wait finds a page wherever it is attached.
        val pages = { schedule.supportFragmentManager.fragments + (calendar()?.childFragmentManager?.fragments ?: emptyList()) }
        idleUntil { pages().any { it is ActivityCalendarPageFragment && it.isResumed } }
        calendar()!!.dismiss()
        idleUntil { calendar() == null }
        // Only the activity's own manager is checked, because the sheet and its child manager are
        // gone by now.
        assertEquals(emptyList<Any>(), schedule.supportFragmentManager.fragments.filterIsInstance<ActivityCalendarPageFragment>())
    }

    @Test
    fun `the day shown when the schedule is recreated loads its classes again`() {
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        // The flag makes the schedule show single days, so a resumed ScheduleDayFragment exists.
        VelratoAppBase.prefs.saveBoolean("feature.enable_schedule_day_view", true)
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleActivity::class.java)
            .putExtra("extra_club_id", 12L).putExtra("extra_start_date", Timestamp.now())
        val controller = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().visible()
        // Counts the rows in the resumed day fragment's list, and gives 0 while there is no such
        // fragment, view, list or adapter.
        val shown = { controller.get().supportFragmentManager.fragments.filterIsInstance<ScheduleDayFragment>().singleOrNull { it.isResumed }
            ?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 }
        // Two rows, one for each event the dispatcher serves.
        idleUntil { shown() == 2 }
        controller.recreate()
        idleUntil { shown() == 2 }
        assertEquals(2, shown())
    }

    /**
     * Each round moves the paused clock by one frame delay, so the choreographer runs exactly one
     * frame.
     */
    private fun frames(count: Int) = repeat(count) { shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()) }

    /**
     * The first filter-option sheet, or null until the chip's click has added it.
     */
    private fun sheet(schedule: ScheduleActivity) =
        schedule.supportFragmentManager.fragments.filterIsInstance<BottomSheetFilterOptionFragment>().firstOrNull()

    /** The instructors of the classes the week list shows. */
    private fun instructors(schedule: ScheduleActivity): List<String> =
        descendants(laidOut(schedule.findViewById(R.id.list))).filter { it.id == R.id.event_instructor }.map { (it as TextView).text.toString() }

    /**
     * Measures at exactly 1080 px wide and at most 20000 px high, so every row fits without
     * scrolling. It returns the same list so calls can be chained.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    /**
     * Pre-order walk that includes the starting view itself.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Polls up to 600 times at 50 ms, about 30 seconds. It does not fail on timeout, so each test
     * asserts its condition afterwards. The final idle runs any work posted by the last check.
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
