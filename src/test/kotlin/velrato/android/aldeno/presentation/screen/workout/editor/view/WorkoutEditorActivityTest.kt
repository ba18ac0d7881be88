/*
 * Walks the edit flow end to end. WorkoutDetailActivity's edit action starts WorkoutEditorActivity
 * for result, the editor's add button starts ActivityBrowserActivity, the browser's result is
 * handed back to the editor, and finishing the editor stores the plan. Robolectric records started
 * activities without launching them, so each next screen is built from the captured intent and the
 * result is delivered with receiveResult. The database is read directly to check the plan's
 * activity rows, its name and its dirty flag. A default uncaught-exception handler, set before
 * each test, keeps crashes from any thread so that waitFor fails at once.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.runBlocking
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
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import java.time.Duration

/** C3: the edit action of a workout opens the editor; an activity added and a new name are stored and marked for sync. */
@RunWith(RobolectricTestRunner::class)
class WorkoutEditorActivityTest {

    @Test
    fun `an activity added in the editor and a new name are saved on leaving and marked for sync`() {
        logIn()
        seedDefinition(4711, "Push-up")
        val plan = plan("Core Blast")
        // The plan starts out not dirty, so a dirty flag of 1 at the end shows that the editor set
        // it.
        runBlocking { InsertPlanDefinitions(listOf(plan)).execute() }

        // The detail screen's edit action, as the user reaches the editor.
        val detail = Robolectric.buildActivity(WorkoutDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WorkoutDetailActivity::class.java)
            .putExtra("extra_plan_definition_local_id", plan.localId!!)
            .putExtra("extra_selected_date", Timestamp.factory.now().noon().toMillis())).setup().get()
        // The edit item is tapped only after the plan has loaded and its name shows.
        waitFor { texts(detail.window.decorView).contains("Core Blast") }
        shadowOf(detail).clickMenuItem(R.id.menu_edit)
        val editorStart = shadowOf(detail).nextStartedActivityForResult
        assertEquals(WorkoutEditorActivity::class.java.name, editorStart.intent.component!!.className)
        // The same request code that the pro-gate test expects on the create path.
        assertEquals(16, editorStart.requestCode)
        // The editor is built from the captured intent, as the system would start it.
        val editor = Robolectric.buildActivity(WorkoutEditorActivity::class.java, editorStart.intent).setup().get()
        val name = editor.findViewById<EditText>(R.id.workout_editor_name)
        waitFor { name.text.toString() == "Core Blast" }

        // Add an activity through the library.
        editor.findViewById<View>(R.id.button_add).performClick()
        // The library is expected as a start for result, since its selection comes back to the
        // editor.
        val browserStart = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ActivityBrowserActivity::class.java.name, browserStart.intent.component!!.className)
        val browser = Robolectric.buildActivity(ActivityBrowserActivity::class.java, browserStart.intent).setup().get()
        val results = browser.findViewById<RecyclerView>(R.id.list)
        // The adapter must hold data before layout. layout then creates the visible rows, and
        // single() fails unless exactly one of them reads "Push-up".
        waitFor { (results.adapter?.itemCount ?: 0) > 0 }
        results.layout(0, 0, 1080, 1920)
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name).text.toString() == "Push-up" }
        // Checking the row's box selects the definition, and the action button confirms the
        // selection.
        row.findViewById<CheckBox>(R.id.checkbox).performClick()
        browser.findViewById<View>(R.id.action_button).performClick()
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(browser).resultCode)
        // Hands the browser's result code and data to the editor as if the browser had returned.
        // The request code is found from browserStart.intent.
        shadowOf(editor).receiveResult(browserStart.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
        waitFor { planActivityDefinitionIds(plan.localId!!).isNotEmpty() }
        // The add is stored before the editor is left: the plan's live activity rows hold exactly
        // definition 4711.
        assertEquals(listOf(4711L), planActivityDefinitionIds(plan.localId!!))
        val activities = editor.findViewById<RecyclerView>(R.id.workout_editor_list_activities)
        waitFor { (activities.adapter?.itemCount ?: 0) > 0 }

        // Rename and leave: the plan is stored under its new name and waits for the sync.
        name.setText("Core Blast Pro")
        // Back ends in the screen's finish() on a device; Robolectric's shadow of onBackPressed skips that override.
        editor.finish()
        waitFor { editor.isFinishing }
        // Leaving the editor must report RESULT_OK to the detail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT name, dirty FROM plan WHERE _id = ?", arrayOf(plan.localId.toString())).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("Core Blast Pro", c.getString(0))
            // dirty must read 1, so the plan waits for the sync.
            assertEquals(1, c.getInt(1))
        }
    }

    /** The plan's activity rows as the app stored them: their definition ids. */
    private fun planActivityDefinitionIds(planLocalId: Long): List<Long> =
        CommonInjector.component().sqLiteDatabase().rawQuery(
            "SELECT actdefid FROM actinst WHERE plan_definition_local_id = ? AND deleted = 0", arrayOf(planLocalId.toString())
        ).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["Hands under shoulders"]}"""
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        // LoganSquare first parses the raw JSON into the API's json model, which the mapper then
        // turns into a definition.
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        // toBlocking waits for insertAll's value, which must be one definition stored.
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /** What the app's login keeps: the auth type and the user's id (a member without pro). */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    /** A plan the user made and has already synced (not dirty). */
    private fun plan(name: String) = PlanDefinition(
        localId = null, remoteId = 900L, name = name, modified = Timestamp.factory.now(), order = 0,
        imageUrl = null, description = "$name description", difficulty = Difficulty.BEGINNER, duration = 1800,
        goal = Goal(1, "fitness", "Fitness", true), privacy = Privacy.MYSELF, clubId = null, equipment = null,
        dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = true,
        isPublic = false, isMine = true, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = false,
        activityGroups = mutableListOf(emptyList()),
    )

    /**
     * Collects the text of every TextView under v, depth-first, descending only into ViewGroups.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A crash on any thread of the app, kept to fail the test with. */
    private var crash: Throwable? = null

    /**
     * Replaces the process-wide default handler, so a throwable on any thread is kept in crash,
     * with a later one overwriting an earlier one.
     */
    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The app loads on background threads and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(600) {
            // A crash that was kept is rethrown here, ending the wait at once with the real cause
            // instead of a timeout.
            crash?.let { throw it }
            // Advancing the looper's clock 50 ms lets delayed messages fire, and the real sleep
            // gives background threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        // One last check after 600 rounds lets a late answer still pass; otherwise the test fails
        // with "timed out".
        assertTrue("timed out", condition())
    }
}
