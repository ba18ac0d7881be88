/*
 * Robolectric tests for the member home activity. Each test seeds the database and preferences the
 * way a login would, starts HomeActivity through its own intent factory, switches bottom-bar tabs
 * and inspects the views of the shown fragment. Any extra preference or row a test needs is
 * written before openHome, so that it exists when the activity starts. Slow loads are awaited with
 * waitFor, which pumps the main looper until a wall-clock deadline. Tests that need the network
 * point HostedAldeno.apiBase at a MockWebServer and reset it in finally. Started activities are
 * checked through the shadow's recorded intents; they are never actually launched.
 */
package velrato.android.aldeno.presentation.screen.home.overview.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.aldeno.presentation.screen.home.me.view.HomeMeFragment
import velrato.android.aldeno.presentation.screen.home.myplan.view.HomeMyPlanFragment
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterActivity
import velrato.android.aldeno.presentation.screen.onboarding.pro.view.ProIntakeActivity
import velrato.android.aldeno.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.start.HostedAldeno

/** B1: the member home, opened as Navigator.openHome opens it for a logged-in member. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Runs every task on the main looper that is due now, without moving the looper's clock
     * forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (with frames, 20 ms of its clock at a time) until the condition holds, for at most 30 s. */
    private fun waitFor(frames: Boolean = false, condition: () -> Boolean) {
        // The deadline uses the wall clock, not looper time, because the awaited work can run on
        // other threads; the 20 ms sleep each round gives that work time to progress.
        val end = System.currentTimeMillis() + 30_000
        // The condition is not asserted here. If 30 s pass, the method just returns and the
        // caller's own assertion fails.
        while (!condition() && System.currentTimeMillis() < end) {
            // With frames, the looper clock moves 20 ms per round so that delayed posts such as
            // layout passes and animations run; a plain idle() would leave them waiting.
            if (frames) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) else idle()
            Thread.sleep(20)
        }
    }

    /**
     * Order matters: the club, the weight definition and the stored credentials must all be
     * written before the intent is built and the activity created.
     */
    private fun openHome(): HomeActivity {
        storeClub()
        // runBlocking waits until the insert has finished, so the row exists before the activity
        // starts.
        kotlinx.coroutines.runBlocking { // the weight metric's definition, as the login sync stores it: the progress card shows weight
            velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions(listOf(
                velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition("weight", "Weight",
                    velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType.WEIGHT,
                    "kg", "lbs", 1, 400, velrato.android.common.presentation.widget.picker.Increment(0.1f, "%.1f"), false, false))).execute()
        }
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), false)
        // setup() takes the activity through create, start, resume and being made visible; the
        // extra idle() drains whatever those steps posted.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun HomeActivity.bar() = findViewById<BottomNavigationBar>(R.id.bottom_navigation)

    /**
     * Returns the titles in the bar's item order; getTitle needs a context, which here is the
     * activity itself.
     */
    private fun HomeActivity.tabTitles() = bar().let { bar -> (0 until bar.itemsCount).map { bar.getItem(it).getTitle(this) } }

    /** The tab shown: of the fragments in the tab container (the week pager adds its pages without one), the one not hidden. */
    private fun HomeActivity.shownTab(): Fragment = supportFragmentManager.fragments.single { it.id != 0 && !it.isHidden }


    @Test
    fun `home shows the member tabs, a tap switches the tab, the bell on Me opens the notification center and Go pro the pro intake`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_activity_calendar", true) // the achievements card on Me
        // Stores three definitions with ids 1 to 3, blocking on the operation's Single so the rows
        // are written before home opens.
        velrato.android.features.achievements.domain.db.achievementdefinition.operation.ReplaceAchievementDefinition(listOf(1L, 2L, 3L).map {
            velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition(it, "Badge $it", "", "", "badge_$it", false)
        }).asSingle().toBlocking().value()
        // Only ids 1 and 2 get instance rows, with progress 100 and 30; id 3 has no instance at
        // all.
        velrato.android.features.achievements.domain.db.achievementinstance.operation.ReplaceAchievementInstance(listOf( // 1 achieved, 2 in progress, 3 locked
            velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance(1, 100, false, velrato.android.common.data.unit.Timestamp.factory.now(), false),
            velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance(2, 30, false, velrato.android.common.data.unit.Timestamp.factory.now(), false)))
            .asSingle().toBlocking().value()
        val home = openHome()
        // Without the custom home screen flag, the bar holds exactly these four tabs and My plan
        // is the tab shown at first.
        assertEquals(listOf("My plan", "Explore", "Community", "Me"), home.tabTitles())
        assertTrue(home.shownTab() is HomeMyPlanFragment)

        home.bar().setCurrentItem(3) // as a tap: the bar calls its tab listener
        idle()
        val me = home.shownTab()
        // me.toString() serves as the failure message, so a failure names the fragment that is
        // actually shown.
        assertTrue(me.toString(), me is HomeMeFragment)
        // set up on create and again on the tab's selection, the toolbar keeps one status-bar inset
        assertEquals(home.resources.getStatusBarHeight(), me.requireView().findViewById<View>(R.id.toolbar).paddingTop)
        // Walks the Me view tree level by level: generateSequence starts from the root, each step
        // yields all children of the previous level, and the walk ends when a level is empty
        // (ifEmpty returns null). Only name views that are shown and non-empty are kept, and
        // because badges is a lambda it is re-evaluated on every poll.
        val badges = { generateSequence(listOf<View>(me.requireView())) { l -> l.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }
            .flatten().filter { it.id == R.id.achievement_name && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }.toList() }
        waitFor { badges().isNotEmpty() }
        // Compares the exact list, so a badge that is drawn twice or missing fails; the expected
        // order is ids 1, 2, 3.
        assertEquals("each achievement once", listOf("Badge 1", "Badge 2", "Badge 3"), badges())

        me.requireView().findViewById<View>(R.id.notification_icon).performClick()
        idle()
        // nextStartedActivity removes the recorded intent it returns, so the Go pro check below
        // sees only the start that follows.
        assertEquals(NotificationCenterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // The Go pro card: a tap on its text reaches the card, which opens the pro intake.
        var goPro = me.requireView().allViews.single { (it as? TextView)?.text?.toString() == "Go pro" }
        // Climbs from the label to its first clickable ancestor; if no ancestor were clickable,
        // the loop would reach a parent that is not a View and the cast would fail.
        while (!goPro.isClickable) goPro = goPro.parent as View
        goPro.performClick()
        assertEquals(ProIntakeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }


    @Test
    fun `the History card on Me stands each day's kcal bar, in proportion, on one line above its value`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_activity_calendar", true) // the history card on Me
        // Today at 12:00 local time, so subtracting whole days never lands on a different date
        // near midnight.
        val noon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        // Two done rows: 60 kcal two days ago and 30 kcal today.
        for ((daysAgo, kcal) in listOf(2 to 60, 0 to 30)) // done activities, as a finished training stores them
            // The rows go straight into the actinst table, carrying the user id from the prefs and
            // a timestamp in milliseconds.
            velrato.android.common.injection.CommonInjector.component().sqLiteDatabase().execSQL("INSERT INTO actinst (actdefid, user_id, done, kcal, " +
                "deleted, timestamp, modified, set_type, linked_to_next_in_order) VALUES (1, ?, 1, ?, 0, ?, 0, 0, 0)",
                arrayOf(VelratoAppBase.prefs.getUserId(), kcal, noon - daysAgo * 86_400_000L))
        val home = openHome()
        home.bar().setCurrentItem(3) // as a tap
        val items = home.shownTab().requireView().findViewById<ViewGroup>(R.id.history_items)
        // Waits for seven items, one per day of the span the card shows.
        waitFor { items.childCount >= 7 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the bars grow
        val bars = items.allViews.filter { it.id == R.id.bar_progress }.map { it as android.widget.ImageView }.toList()
        // Worked through: the highest value, 60 kcal, gets the full 84 px at mdpi, where 1 dp is 1
        // px, so 30 kcal gets 42. Index 4 is two days ago and index 6, the last, is today; the
        // other days have no rows and get 0.
        assertEquals(listOf(0, 0, 0, 0, 84, 0, 42), bars.map { it.height }) // 84 dp for the highest, at mdpi
        assertTrue("the bars draw a fill", bars.all { it.drawable != null })
        // Pairs the bottom of each bar's column with the height of the column's parent, which is
        // the item row.
        val bottoms = bars.map { it.parent as View }.map { it.bottom to (it.parent as View).height } // each day's column in its item
        assertTrue("the days stand on the row's foot, as their bars: $bottoms", bottoms.all { (bottom, row) -> bottom == row })
    }

    @Test
    fun `each tab's toolbar holds its whole title below the status bar`() {
        val home = openHome()
        for (tab in listOf(0, 1, 3)) { // My plan, Explore, Me (Community wants the platform, see its test below)
            home.bar().setCurrentItem(tab) // as a tap
            idle()
            val toolbar = home.shownTab().requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            // single() fails if the toolbar holds no TextView, or more than one, carrying its
            // title text.
            val title = toolbar.allViews.filterIsInstance<TextView>().single { it.text.toString() == toolbar.title.toString() }
            assertEquals(home.resources.getStatusBarHeight(), toolbar.paddingTop)
            // Checks that the title fits vertically: it starts at or below the status-bar padding,
            // is at least as tall as its laid-out text, and ends inside the toolbar.
            assertTrue("${toolbar.title}: ${title.top}..${title.bottom}, text ${title.layout.height} high, toolbar ${toolbar.height}",
                title.top >= toolbar.paddingTop && title.height >= title.layout.height && title.bottom <= toolbar.height)
        }
    }

    @Test
    fun `after a higher weight the progress card shows its change arrow turned up`() {
        // User 42 is used both here and in the metric rows, so the stored weights belong to the
        // logged-in user.
        VelratoAppBase.prefs.putInt("profile.userid", 42)
        kotlinx.coroutines.runBlocking { // an older weight and today's higher one, as the logging stores them
            // Stores 64.5 kg three days ago and 64.8 kg today.
            velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics(listOf(64.5f to -3, 64.8f to 0).map { (kg, day) ->
                velrato.android.features.progress.domain.model.bodymetric.BodyMetric(42, "weight", kg, velrato.android.common.data.unit.Timestamp.daysFromNow(day), "kg", true)
            }).execute()
        }
        val home = openHome()
        home.bar().setCurrentItem(3) // Me, as a tap
        val card = home.shownTab().requireView()
        waitFor { card.findViewById<TextView>(R.id.delta_value).text.isNotEmpty() }
        // Worked through: 64.8 - 64.5 = 0.3, shown with a plus sign and the unit.
        assertEquals("+0.3 kg", card.findViewById<TextView>(R.id.delta_value).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // a frame lays the row out
        val arrow = card.findViewById<View>(R.id.delta_icon)
        assertTrue("arrow ${arrow.width}x${arrow.height}", arrow.isShown && arrow.width > 0 && arrow.height > 0)
        assertEquals(-1f, arrow.scaleY) // the downward arrow turned up
    }

    @Test
    fun `a tap on another day of the week strip selects it and gives the day before its plain look back`() {
        val home = openHome()
        // Keeps only day views that are shown, since the pager also holds day views on pages out
        // of view.
        val days = home.findViewById<View>(R.id.calendar_widget).allViews.filterIsInstance<WeekPagerDayView>().filter { it.isShown }.toList()
        val today = days.single { it.selected }
        // Taps the first unselected day that is shown, which need not be the day right after
        // today.
        days.first { !it.selected }.findViewById<View>(R.id.day_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the panels' fades
        // The day that was selected before must show its unselected panel again and hide its
        // selected one.
        assertEquals(View.VISIBLE, today.findViewById<View>(R.id.unselected_state)?.visibility)
        assertEquals(View.GONE, today.findViewById<View>(R.id.selected_state).visibility)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen: the post is in view below the groups
    fun `a tap on Community lists the posts the platform sends`() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("/user/7/updates")) MockResponse().setBody("""{"statuscode":200,"result":[
                    {"update_id":9,"user_id":3,"user_displayname":"Ann","message":"Ran 10 km today","comments_allowed":true,"nr_comments":0,"nr_likes":0,"timestamp":1700000000}]}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        // trimEnd drops the trailing slash from the server URL, so request paths can be appended
        // to it directly.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        try {
            // User id 7 matches the path the dispatcher answers.
            VelratoAppBase.prefs.saveInt("profile.userid", 7)
            val home = openHome()
            home.bar().setCurrentItem(2) // as a tap
            val community = home.shownTab()
            assertTrue(community.toString(), community is HomeCommunityFragment)
            val list = community.requireView().findViewById<RecyclerView>(R.id.list)
            waitFor(frames = true) { "Ran 10 km today" in texts(list) } // frames run: the list lays out what it was told of
            assertTrue(texts(list).toString(), "Ran 10 km today" in texts(list))
            assertTrue(texts(list).toString(), "Ann" in texts(list)) // its poster
            (0 until list.childCount).map { list.getChildAt(it) }.first { "Ran 10 km today" in texts(it) }.findViewById<View>(R.id.card).performClick()
            // 9 is the update_id in the mocked response; 0, the default, would mean the extra was
            // missing.
            assertEquals(9, shadowOf(home).nextStartedActivityForResult.intent.getIntExtra("extra_entity_id", 0)) // the post opens by its id
        } finally {
            // apiBase is reset even when the test fails, because it is shared and would otherwise
            // point later tests at a stopped server.
            HostedAldeno.apiBase = null
            server.shutdown()
        }
    }

    @Test
    fun `a class card on Explore shows its picture over the card above its name, and a tap opens the class`() {
        // Unix seconds, the unit the events JSON uses.
        val now = System.currentTimeMillis() / 1000
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // One event for club 12, the club storeClub stores, starting a day from now (86400 s)
            // and ending an hour later (90000 s).
            override fun dispatch(request: RecordedRequest) = if (request.path!!.contains("/club/12/events")) MockResponse().setBody(
                """{"result":[{"event_id":"ev1","activity_id":190,"event_start":${now + 86400},"event_end":${now + 90000},"instructors":[]}]}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        try {
            VelratoAppBase.prefs.saveBoolean("feature.enable_schedule", true) // the club's Schedule card
            velrato.android.aldeno.presentation.screen.search.view.storeActivityDefinition( // the class's activity
                """{"id":190,"name":"Spinning","url_id":"190","addable":1,"type":0,"difficulty":1,"duration":2700}""")
            val home = openHome()
            home.bar().setCurrentItem(1) // as a tap on Explore
            // A lambda, so each call looks the view up again; it returns the first event name that
            // is shown and laid out, or null.
            val name = { home.shownTab().requireView().allViews.firstOrNull { it.id == R.id.event_name && it.isShown && it.height > 0 } as TextView? }
            waitFor(frames = true) { name()?.text?.toString() == "Spinning" } // frames run: the list lays out its cards
            val card = name()!!.parent as View
            val picture = card.findViewById<android.widget.ImageView>(R.id.background_picture)
            // Three equalities: the picture is as wide as the card, as tall as the card minus the
            // name, and ends where the name begins.
            assertEquals("picture ${picture.width}x${picture.height}, card ${card.width}x${card.height}, name ${name()!!.top}",
                listOf(card.width, card.height - name()!!.height, picture.bottom), listOf(picture.width, picture.height, name()!!.top))
            card.performClick()
            // The card starts the schedule for a result, so the check reads
            // nextStartedActivityForResult.
            assertEquals(velrato.android.aldeno.presentation.screen.schedule.overview.view.ScheduleActivity::class.java.name,
                shadowOf(home).nextStartedActivityForResult.intent.component!!.className)
        } finally {
            HostedAldeno.apiBase = null
            server.shutdown()
        }
    }

    @Test
    fun `show all on the Challenges card of Explore opens the challenge list`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_challenges", true)
        val home = openHome()
        home.bar().setCurrentItem(1) // as a tap on Explore
        idle()
        // single() also checks that the Explore tab holds exactly one challenge card.
        home.shownTab().requireView().allViews.filterIsInstance<velrato.android.aldeno.presentation.widget.card.explore.challenge.view.ChallengeExploreCard>()
            .single().findViewById<View>(R.id.content_widget_action).performClick()
        // The ?. chain turns a missing start into null, which fails the comparison instead of
        // throwing.
        assertEquals(velrato.android.aldeno.presentation.screen.challenge.overview.view.ChallengeOverviewActivity::class.java.name,
            shadowOf(home).nextStartedActivity?.component?.className)
    }

    /**
     * Collects the text of every TextView under v, depth first. Views without text add nothing,
     * and a TextView passed in directly yields just its own text.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun `a workout planned from the Workouts item opens the diary on its first day`() {
        val home = openHome()
        home.onItemSelected(velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem.WORKOUTS) // the FAB's item
        idle()
        val overview = shadowOf(home).nextStartedActivityForResult
        // 22 is the request code of this start; receiveResult below routes the result by the same
        // intent.
        assertEquals(22, overview.requestCode)

        // The scheduler's result, handed down unchanged by the workout detail and overview.
        val firstDay = velrato.android.common.data.unit.Timestamp.daysFromNow(2)
        // A multi-day plan of six activities whose first day is two days from now.
        val planned = velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData(
            timestamp = firstDay, amountOfActivities = 6, planInstanceLocalId = 1, isMultiDayPlan = true)
        shadowOf(home).receiveResult(overview.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("extra_diary_modified_data", planned))
        idle()
        val diary = shadowOf(home).nextStartedActivity
        assertEquals(velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity::class.java.name, diary.component!!.className)
        // The diary is given the first day's midnight in milliseconds, not the raw timestamp.
        assertEquals(firstDay.withTimeOfDay(0, 0, 0).toMillis(), diary.getLongExtra("extra_start_load_date", 0))
    }


    @Test
    fun `the activity search left without a pick takes the loading off home again`() {
        val home = openHome()
        home.onItemSelected(velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem.ACTIVITIES) // the FAB's item
        idle()
        val browser = shadowOf(home).nextStartedActivityForResult
        // 31 is the request code of the activity search start.
        assertEquals(31, browser.requestCode)
        // A cancelled result with no data, as when the user leaves without picking.
        shadowOf(home).receiveResult(browser.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(View.GONE, home.findViewById<View>(R.id.home_progress).visibility)
    }


    @Test
    fun `a club with its own home screen gets it as the first tab`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_custom_homescreen", true)
        val home = openHome()
        // With the flag on, Home is added in front of the four member tabs and is the tab shown
        // first.
        assertEquals(listOf("Home", "My plan", "Explore", "Community", "Me"), home.tabTitles())
        assertTrue(home.shownTab() is CustomHomeScreenFragment)
    }
}

/** The member's club row and primary club, as the login sync's club download stores them. */
private fun storeClub() {
    // The two sub-mappers are set on the club mapper before fromJsonModel uses it.
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    // Blocks until the club row is written.
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    // 12 matches the club id above and the events path mocked in the Explore test.
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
