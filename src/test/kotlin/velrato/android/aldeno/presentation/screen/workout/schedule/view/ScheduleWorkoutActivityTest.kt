/*
 * Drives scheduling a workout across three screens with Robolectric. It seeds the login
 * preferences, an activity definition and a plan from JSON through the app's own mappers, then
 * opens WorkoutDetailActivity for that plan and clicks its schedule button.
 * ScheduleWorkoutActivity is built from the intent the detail screen started for a result. After
 * the scheduler finishes, the test reads the plan_instance and actinst tables directly, checks the
 * result intent, and opens TrainingDetailsActivity on the stored instance to find the activity's
 * name. Every wait goes through waitFor, which idles the main looper and rethrows any crash
 * recorded by the handler that keepCrashes installs.
 */
package velrato.android.aldeno.presentation.screen.workout.schedule.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter.DisplayState
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import java.time.Duration

/** C4: a workout scheduled from its detail screen becomes a plan instance with the plan's activities on the chosen days. */
@RunWith(RobolectricTestRunner::class)
class ScheduleWorkoutActivityTest {

    @Test
    fun `scheduling a workout stores a plan instance to sync with its activities on the week days, and the planned day lists them`() {
        logIn()
        // The definition has to be stored before the plan, whose JSON refers to act_id 4711.
        seedDefinition(4711, "Push-up")
        val plan = seedPlan()

        // The detail screen's schedule button, as the user reaches the scheduler.
        val app = RuntimeEnvironment.getApplication()
        // The detail screen gets the plan's local id and today's noon in milliseconds as extras.
        val detail = Robolectric.buildActivity(WorkoutDetailActivity::class.java, Intent(app, WorkoutDetailActivity::class.java)
            .putExtra("extra_plan_definition_local_id", plan.localId!!)
            .putExtra("extra_selected_date", Timestamp.factory.now().noon().toMillis())).setup().get()
        // Waits until the plan name appears anywhere in the window, so the plan has loaded before
        // the button is clicked.
        waitFor { texts(detail.window.decorView).contains("Core Blast") }
        detail.findViewById<View>(R.id.fab_button).performClick()
        idle()
        // The scheduler is built from the detail screen's own started intent, so it receives
        // exactly the extras that screen put in.
        val start = shadowOf(detail).nextStartedActivityForResult
        assertEquals(22, start.requestCode)
        val scheduler = Robolectric.buildActivity(ScheduleWorkoutActivity::class.java, start.intent).setup().get()
        waitFor { scheduler.findViewById<TextView>(R.id.workout_name).text.toString() == "Core Blast" }

        scheduler.findViewById<View>(R.id.plan_workout_button).performClick()
        // Clicking the plan button ends with the activity finishing; that is the signal that the
        // scheduling has run.
        waitFor { scheduler.isFinishing }

        val db = CommonInjector.component().sqLiteDatabase()
        // Looks up the non-deleted instance of this plan; `use` closes the cursor, and the
        // lambda's last expression, the row's _id, becomes instanceId.
        val instanceId = db.rawQuery("SELECT _id, dirty, user_id FROM plan_instance WHERE local_plan_definition_id = ? AND deleted = 0",
            arrayOf(plan.localId.toString())).use { c ->
            assertTrue("a plan instance is stored", c.moveToFirst())
            assertEquals("it waits for the sync", 1, c.getInt(1))
            // User id 7 is the one logIn saved in the preferences.
            assertEquals(7L, c.getLong(2))
            c.getLong(0)
        }
        // Two weeks, one workout a week: the plan's activity on two days.
        val scheduled = db.rawQuery("SELECT actdefid, timestamp FROM actinst WHERE planinst_local_id = ? AND deleted = 0", arrayOf(instanceId.toString()))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) to c.getLong(1) else null }.toList() }
        // Both scheduled rows carry the definition id 4711 seeded at the start.
        assertEquals(listOf(4711L, 4711L), scheduled.map { it.first })
        // Integer division turns millisecond timestamps into whole hours. For example, two rows
        // exactly one week apart differ by 168 hours, and the delta of 1.0 accepts anything from
        // 167 to 169.
        val days = scheduled.map { it.second / 3_600_000 }.sorted()
        assertEquals("a week apart", 7 * 24.0, (days[1] - days[0]).toDouble(), 1.0)

        assertEquals(Activity.RESULT_OK, shadowOf(scheduler).resultCode)
        // The result must carry the same plan instance id that was read from the database, and its
        // timestamp is the day opened below.
        val result = shadowOf(scheduler).resultIntent.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedActivitiesData
        assertEquals(instanceId, result.planInstanceLocalId)

        // The planned first day opens on the plan instance (as Navigator.openTrainingDetailsForPlan) and lists its activity.
        val day = Robolectric.buildActivity(TrainingDetailsActivity::class.java, Intent(app, TrainingDetailsActivity::class.java)
            .putExtra("extra_timestamp", result.timestamp).putExtra("extra_display_state", DisplayState.PLAN)
            .putExtra("extra_plan_instance_local_id", instanceId).putExtra("extra_plan_instance_remote_id", 0L)).setup().get()
        val list = day.findViewById<RecyclerView>(R.id.list)
        // Lays the list out on every poll; a RecyclerView creates its row views only during
        // layout, and nothing in this test attaches it to a real window that would do so.
        waitFor { list.layout(0, 0, 1080, 1920); texts(list).contains("Push-up") }
    }

    /** A plan of the user's as the plan API sends it (once a week for two weeks, one activity), stored by the plan sync's own mapper. */
    private fun seedPlan(): PlanDefinition = runBlocking {
        val json = JSONObject("""{"plan_id":900,"name":"Core Blast","description":"Core","difficulty":1,"goal":1,"privacy_setting":0,
            "day_names":["Day 1"],"workouts_per_week":1,"allow_repeat":2,"is_custom":true,"is_my_plan":true,"timestamp_edit":1700000000,
            "act_days":[[{"act_id":4711,"reps":[12,10,8],"rest_sets":[30,30,30],"rest_after_exercise":60}]]}""")
        // A throwaway InsertPlanDefinitions with an empty list serves only to reach its
        // planDefinitionMapper; the plan it maps is inserted by the next call, which has to report
        // one stored plan.
        val plan = InsertPlanDefinitions(emptyList()).planDefinitionMapper.fromJson(json)
        assertEquals(1, InsertPlanDefinitions(listOf(plan)).execute())
        plan
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        // The JSON sets id, url_id and thumb all from the same id, and searchfield from the name.
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["Hands under shoulders"]}"""
        // The mapper gets a UserDetails bound to the application context before it maps the parsed
        // model.
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        // toBlocking().value() waits on the insert's result, which has to be one row.
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /** What the app's login keeps: the auth type and the user's id. */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    /**
     * Collects the text of every TextView under v in depth-first order; views that are neither
     * TextView nor ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A crash on any thread of the app, kept to fail the test with. */
    private var crash: Throwable? = null

    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The app loads on background threads and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // At most 600 rounds, each advancing the paused main looper's clock by 50 ms and sleeping
        // 50 ms of real time, so about 30 s of wall time at most. A pending crash is thrown before
        // the condition is checked. After the last round the condition is asserted once more, with
        // the message "timed out".
        repeat(600) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
