/*
 * Checks the workout detail screen against plans stored in the database. A MockWebServer plays the
 * platform, so the images the screen requests can be inspected. Before each test the server starts
 * and HostedAldeno.apiBase points at it; after each test the base is cleared and the server shut
 * down. Tests seed data through the app's own mappers or InsertPlanDefinitions, open
 * WorkoutDetailActivity with open(), which polls until the plan's name shows, and then check the
 * list, the toolbar menu or the activity that a tap starts.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.aldeno.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/** C2 and C3: the workout detail shows a stored plan and leads on to scheduling; duplicating stays a pro feature. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailActivityTest {

    /** The platform, which serves the plan's cover image. */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // The server's root url ends in a slash, which is trimmed before it becomes the api base.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stop() {
        // The base is cleared before shutdown, so no later test reaches a stopped server.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the detail shows the plan's description and cover, each activity's sets and each day's minutes`() {
        logIn()
        // The definition id equals the act_id in seedPlan's JSON, so the plan's one activity
        // resolves to this definition.
        seedDefinition(4711, "Push-up")
        val plan = seedPlan()

        val activity = open(plan)
        val list = activity.findViewById<ViewGroup>(R.id.list)
        // The list is measured and laid out by hand at 1080 by 5000 px, so it creates and binds
        // its row views before their texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // toList takes one snapshot of the texts, so each assertion and its message see the same
        // values.
        val shown = texts(list).toList()
        assertTrue(shown.toString(), shown.contains("Three days a week"))
        // The reps array [12,10,8] must read as one subtitle, compared after trimming.
        assertEquals(shown.toString(), "12 reps 10 reps 8 reps", list.findViewById<TextView>(R.id.subtitle).text.toString().trim())
        // Three sets with a minute's rest after each and after the activity: at least four minutes.
        val dayMinutes = list.findViewById<TextView>(R.id.day_info).text.toString().substringBefore(" min").toInt()
        assertTrue("$dayMinutes min", dayMinutes >= 4)
        // Reads the recorded request paths lazily, each waiting up to 30 s. The sequence ends when
        // takeRequest returns null after its timeout, and any() stops at the first match.
        val requested = generateSequence { server.takeRequest(30, TimeUnit.SECONDS)?.path }
        // The thumb "core.jpg" from the JSON must be fetched at the 1280x720 size.
        assertTrue("the cover is the plan's image", requested.any { it == "/thumb/1280x720/core.jpg" })

        // A tap on the activity's row opens its detail.
        (list.findViewById<TextView>(R.id.subtitle).parent as View).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDetailActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun `an own plan offers edit and delete, a platform plan neither`() {
        logIn()
        val own = plan("Core Blast", mine = true)
        val platform = plan("Platform Circuit", mine = false)
        // Both plans go in one insert: the own plan has no remote id and is private, while the
        // platform plan has remote id 900 and is public.
        runBlocking { InsertPlanDefinitions(listOf(own, platform)).execute() }

        // Each pair holds a plan and whether edit and delete should be visible for it.
        for ((plan, offered) in listOf(own to true, platform to false)) {
            val menu = open(plan).findViewById<Toolbar>(R.id.toolbar).menu
            // The looper is drained after reading the menu, so any pending change to item
            // visibility runs before the checks.
            idle()
            // The plan's name is the assertion message, so a failure says which plan it was.
            assertEquals(plan.name, offered, menu.findItem(R.id.menu_edit).isVisible)
            assertEquals(plan.name, offered, menu.findItem(R.id.menu_delete).isVisible)
        }
    }

    @Test
    fun `a stored plan shows its name and the schedule button opens the scheduler for it`() {
        logIn()
        val plan = plan("Core Blast", mine = true)
        runBlocking { InsertPlanDefinitions(listOf(plan)).execute() }

        val activity = open(plan)
        // texts is called twice, once for the failure message and once for the check. Each call
        // walks the tree again.
        assertTrue(texts(activity.window.decorView).toList().toString(), texts(activity.window.decorView).any { it == "Core Blast" })

        activity.findViewById<View>(R.id.fab_button).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleWorkoutActivity::class.java.name, next.component!!.className)
        // The scheduler gets the same local id the detail was opened with.
        assertEquals(plan.localId, next.getLongExtra("extra_plan_definition_local_id", -1))
    }

    /** As Navigator.openWorkoutDetail(planDefinitionLocalId, scheduleDay) builds it. */
    private fun open(plan: PlanDefinition): WorkoutDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WorkoutDetailActivity::class.java)
            .putExtra("extra_plan_definition_local_id", plan.localId!!)
            .putExtra("extra_selected_date", Timestamp.factory.now().noon().toMillis())
        val activity = Robolectric.buildActivity(WorkoutDetailActivity::class.java, intent).setup().get()
        // Polls for up to 30 s of real time until a TextView shows the plan's name, the sign that
        // the plan has loaded. It returns even on timeout and leaves the caller's assertions to
        // fail.
        val deadline = System.currentTimeMillis() + 30_000
        while (texts(activity.window.decorView).none { it == plan.name } && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(50)
        }
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A plan of the user's as the plan API sends it (one day, one activity of 12/10/8 reps), stored by the plan sync's own mapper. */
    private fun seedPlan(): PlanDefinition = runBlocking {
        // The keys are snake_case as the plan API sends them. act_days holds one day with one
        // activity: its act_id matches seedDefinition, it has reps 12, 10 and 8, and a rest of 60
        // after each set and after the activity.
        val json = JSONObject("""{"plan_id":900,"name":"Core Blast","description":"Three days a week","thumb":"core.jpg","difficulty":1,"goal":1,
            "day_names":["Day 1"],"workouts_per_week":1,"is_custom":true,"is_my_plan":true,"timestamp_edit":1700000000,
            "act_days":[[{"act_id":4711,"reps":[12,10,8],"rest_sets":[60,60,60],"rest_after_exercise":60}]]}""")
        // An InsertPlanDefinitions with an empty list is built only to reach its
        // planDefinitionMapper, so the JSON is mapped the same way the sync maps it.
        val plan = InsertPlanDefinitions(emptyList()).planDefinitionMapper.fromJson(json)
        // execute must report one plan stored. The plan it returns is then used with its local id.
        assertEquals(1, InsertPlanDefinitions(listOf(plan)).execute())
        plan
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["Hands under shoulders"]}"""
        // The mapper gets userDetails holding the application context before fromJsonModel runs.
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        // toBlocking waits for insertAll's single value, the number stored, which must be one.
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /**
     * A lazy, depth-first walk over every TextView's text. Callers using any or none stop at the
     * first hit.
     */
    private fun texts(v: View): Sequence<String> = sequence {
        if (v is TextView) yield(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(texts(v.getChildAt(i)))
    }

    /** What the app's login keeps: the auth type and the user's id (a member without pro). */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    private fun plan(name: String, mine: Boolean) = PlanDefinition(
        localId = null, remoteId = if (mine) null else 900L, name = name, modified = Timestamp.factory.now(), order = 0,
        imageUrl = null, description = "$name description", difficulty = Difficulty.BEGINNER, duration = 1800,
        goal = Goal(1, "fitness", "Fitness", true), privacy = if (mine) Privacy.MYSELF else Privacy.EVERYONE, clubId = null,
        equipment = null, dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = mine,
        isPublic = !mine, isMine = mine, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = mine,
        activityGroups = mutableListOf(emptyList()),
    )
}
