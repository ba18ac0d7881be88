/*
 * Drives the workout editor, activity detail and activity editor screens under Robolectric to show
 * that a reps change reaches the database. The helpers seed an activity definition and a plan
 * through the app's own mappers. The test then walks the screens in the order the app opens them,
 * handing each screen's result back to its caller, and finally reads the stored reps with raw SQL.
 * The crash field is filled by a default handler installed before each test and checked by
 * waitFor, so a failure on a background thread ends the test instead of letting it run to a
 * timeout.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.injection.CommonInjector
import java.time.Duration

/** C9: an activity of a workout is opened, its sets are changed in the activity editor, and the change is stored. */
@RunWith(RobolectricTestRunner::class)
class ActivityEditorActivityTest {

    @Test
    fun `reps changed in the activity editor are stored on the workout's activity`() {
        logIn()
        // Definition id 4711 matches the act_id in seedPlan's JSON, so the plan's single activity
        // refers to this Push-up definition.
        seedDefinition(4711, "Push-up")
        val plan = seedPlan()

        // The workout editor lists the plan's activity; a tap opens its detail (request 30).
        val app = RuntimeEnvironment.getApplication()
        // The workout editor opens on the seeded plan by its local id, at noon of today, as an
        // existing workout with opening message 0; the !! throws if the returned plan has no local
        // id.
        val workoutEditor = Robolectric.buildActivity(WorkoutEditorActivity::class.java, Intent(app, WorkoutEditorActivity::class.java)
            .putExtra("extra_construction_parameters", WorkoutEditorConstructionParameters(plan.localId!!, Timestamp.factory.now().noon().toMillis(), null, null))
            .putExtra("extra_is_new_workout", false).putExtra("extra_opening_message", 0)).setup().get()
        val list = workoutEditor.findViewById<RecyclerView>(R.id.workout_editor_list_activities)
        // Rows appear only after background loading, so the test polls until the adapter reports
        // at least one item before touching the list.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates its row views only during layout, so the list is measured and
        // laid out at a fixed 1080x1920 here; without it getChildAt(0) would have no row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val detailStart = shadowOf(workoutEditor).nextStartedActivityForResult
        // The tap must start the detail screen for a result under request code 30; receiveResult
        // later matches detailStart.intent to deliver the detail's answer under that code.
        assertEquals(ActivityDetailActivity::class.java.name, detailStart.intent.component!!.className)
        assertEquals(30, detailStart.requestCode)

        // The detail's edit button opens the activity editor.
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, detailStart.intent).setup().get()
        // The edit button is clicked only once the detail's loading view is no longer visible.
        waitFor { detail.findViewById<View>(R.id.loading).visibility != View.VISIBLE }
        detail.findViewById<View>(R.id.edit_button).performClick()
        val editorStart = shadowOf(detail).nextStartedActivityForResult
        assertEquals(ActivityEditorActivity::class.java.name, editorStart.intent.component!!.className)
        val editor = Robolectric.buildActivity(ActivityEditorActivity::class.java, editorStart.intent).setup().get()
        // idle() runs the main-looper tasks already due without moving the clock, so the editor
        // can bind its sets before its fields are read.
        idle()

        // The first set goes from 12 to 15 reps; leaving the editor hands the sets back.
        val repsInputs = editTexts(editor.window.decorView).filter { it.id == R.id.set_value_input }
        // editTexts walks the window depth-first in child order, so index 0 is the first set's
        // field; one field per set of the plan's 12/10/8 reps gives three.
        assertEquals(3, repsInputs.size)
        repsInputs[0].setText("15")
        idle()
        // Each screen was built on its own, so results are handed on by hand: what a screen sets
        // on finish is read from its shadow and passed with receiveResult, first editor to detail,
        // then detail to workout editor.
        editor.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(detail).receiveResult(editorStart.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        idle()
        detail.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        shadowOf(workoutEditor).receiveResult(detailStart.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)

        // The write happens off the main thread, so the database is polled until the first set of
        // the first row reads 15.
        waitFor { planReps(plan.localId!!).firstOrNull()?.firstOrNull() == 15 }
        // Exactly one stored row is expected, with only its first set changed: 12, 10, 8 becomes
        // 15, 10, 8.
        assertEquals(listOf(listOf(15, 10, 8)), planReps(plan.localId!!))
    }

    /** The reps of the plan's stored activities. */
    private fun planReps(planLocalId: Long): List<List<Int>> =
        CommonInjector.component().sqLiteDatabase().rawQuery(
            "SELECT reps FROM actinst WHERE plan_definition_local_id = ? AND deleted = 0", arrayOf(planLocalId.toString())
        ).use { c -> generateSequence { if (c.moveToNext()) BitFiddling.bytesToIntArray(c.getBlob(0)).toList() else null }.toList() }

    /** A plan of the user's as the plan API sends it (one activity of 12/10/8 reps), stored by the plan sync's own mapper. */
    private fun seedPlan(): PlanDefinition = runBlocking {
        // Plan 900 has a single day, and act_days holds one list per day: here one activity,
        // act_id 4711, with reps 12, 10 and 8 and 30 s rests.
        val json = JSONObject("""{"plan_id":900,"name":"Core Blast","description":"Core","difficulty":1,"goal":1,"privacy_setting":0,
            "day_names":["Day 1"],"workouts_per_week":1,"allow_repeat":2,"is_custom":true,"is_my_plan":true,"timestamp_edit":1700000000,
            "act_days":[[{"act_id":4711,"reps":[12,10,8],"rest_sets":[30,30,30],"rest_after_exercise":60}]]}""")
        // An InsertPlanDefinitions over an empty list is built only to reach its
        // planDefinitionMapper. A second instance then inserts the parsed plan, and execute must
        // report one plan written.
        val plan = InsertPlanDefinitions(emptyList()).planDefinitionMapper.fromJson(json)
        assertEquals(1, InsertPlanDefinitions(listOf(plan)).execute())
        plan
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        // The id is reused as url_id and in the thumbnail name; the instruction line is the text
        // the editor test never reads but the definition must carry.
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["Hands under shoulders"]}"""
        // The mapper is given a UserDetails bound to the Robolectric application before
        // fromJsonModel runs.
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        // insertAll is run to completion on the test thread and must report one definition stored.
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /** What the app's login keeps: the auth type and the user's id. */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    /**
     * Collects every EditText under v depth-first in child order; views that are neither EditText
     * nor ViewGroup contribute nothing.
     */
    private fun editTexts(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { editTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A crash on any thread of the app, kept to fail the test with. */
    private var crash: Throwable? = null

    /**
     * Installs a default handler before each test so an uncaught exception on any thread is kept
     * in crash rather than lost; waitFor rethrows it on the test thread.
     */
    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The app loads on background threads and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 600 turns, each rethrowing a stored crash, advancing the main looper 50 ms and
        // running what falls due, checking the condition, then sleeping 50 ms of real time for
        // background threads; at most 30 s simulated and about 30 s real.
        repeat(600) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        // After the last turn the condition is checked once more, and a false result fails with
        // "timed out".
        assertTrue("timed out", condition())
    }
}
