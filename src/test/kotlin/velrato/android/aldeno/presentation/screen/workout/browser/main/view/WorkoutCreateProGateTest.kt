/*
 * Checks the pro gate on creating a workout by driving the workout browser through Robolectric.
 * Each test logs in a member without pro by writing the login prefs, seeds one plan through
 * InsertPlanDefinitions, opens WorkoutOverviewActivity as the navigator would and taps the add
 * menu item. Which way the screen goes depends only on whether the seeded plan is the user's own.
 * A platform plan leads to the editor, started for result, and an own plan leads to a dialog with
 * the become-pro message. The answer arrives after background work, so every check after the tap
 * waits through waitFor, which advances the main looper's clock and sleeps between polls.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import java.time.Duration

/** C3, the pro gate: a member without pro may create one workout of their own; the next asks for pro. */
@RunWith(RobolectricTestRunner::class)
class WorkoutCreateProGateTest {

    @Test
    fun `a member without pro and no workout of their own gets the editor on a new workout`() {
        logIn()
        // Only a platform plan is seeded (mine = false), so the user owns no workout and creation
        // should go through. runBlocking holds the test until the insert is done, before the
        // screen opens.
        runBlocking { InsertPlanDefinitions(listOf(plan("Platform Full Body", mine = false))).execute() }

        val overview = openOverview()
        shadowOf(overview).clickMenuItem(R.id.add)
        // peek leaves the started activity in the queue, so the next line can still take it.
        waitFor { shadowOf(overview).peekNextStartedActivityForResult() != null }

        val next = shadowOf(overview).nextStartedActivityForResult
        assertEquals(WorkoutEditorActivity::class.java.name, next.intent.component!!.className)
        // This is the same request code that the edit action in WorkoutEditorActivityTest expects
        // from the detail screen.
        assertEquals(16, next.requestCode)
        // The default false makes a missing new-workout extra fail the check.
        assertTrue(next.intent.getBooleanExtra("extra_is_new_workout", false))
        // No dialog was shown, so the gate let the member through.
        assertNull(ShadowDialog.getLatestDialog())

        // The editor opens on the new plan, stored as the user's "New workout"; leaving it unfilled drops it.
        val editor = Robolectric.buildActivity(WorkoutEditorActivity::class.java, next.intent).setup().get()
        waitFor { editor.findViewById<EditText>(R.id.workout_editor_name).text.toString() == "New workout" }
        // The construction parameters carry the local id of the plan the editor created. It is
        // read back from the intent so the row can be queried directly.
        val planId = (next.intent.getSerializableExtra("extra_construction_parameters") as WorkoutEditorConstructionParameters).planDefinitionLocalId
        // The row is read straight from SQLite, so the check does not go through the app's
        // mappers. is_mine must hold 1.
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT name, is_mine FROM plan WHERE _id = ?", arrayOf(planId.toString())).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("New workout", c.getString(0))
            assertEquals(1, c.getInt(1))
        }
        editor.finish()
        // Waiting on the looper lets any work that finish posted run before the test ends.
        waitFor { editor.isFinishing }
    }

    @Test
    fun `a member without pro who has a workout of their own is asked to become pro instead`() {
        logIn()
        // An own plan (mine = true) means the user already has one workout, so the next create
        // must be gated.
        runBlocking { InsertPlanDefinitions(listOf(plan("My Core", mine = true))).execute() }

        val overview = openOverview()
        shadowOf(overview).clickMenuItem(R.id.add)
        // The test waits for a showing dialog rather than a started activity. getLatestDialog can
        // still be null before that, hence the safe call.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The message is taken from resources, so the test follows the string's current text. The
        // match against the dialog's texts must be exact.
        val message = RuntimeEnvironment.getApplication().getString(R.string.become_pro_message_workout_create)
        assertNotNull(texts(ShadowDialog.getLatestDialog().window!!.decorView).firstOrNull { it == message })
        // Nothing was started for result, so the gate kept the editor closed.
        assertNull(shadowOf(overview).nextStartedActivityForResult)
    }

    /** As Navigator.openWorkoutOverview(timestamp, prefilledQuery) builds it. */
    private fun openOverview(): WorkoutOverviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkoutOverviewActivity::class.java)
            .putExtra("extra_selected_date", Timestamp.factory.now().toMillis())
        // setup() takes the activity through create, start and resume. The looper is then drained
        // once so posted work settles.
        return Robolectric.buildActivity(WorkoutOverviewActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Collects the text of every TextView under v, depth-first. Only ViewGroups are descended
     * into, and any other view gives nothing.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs everything already queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The count runs on a background thread and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // Polls up to 600 rounds, each advancing the looper 50 ms and sleeping 50 ms of real time.
        // It gives up after roughly 30 s of sleep plus the work run in between.
        repeat(600) {
            // idleFor moves the paused looper's clock forward, so delayed messages fire as well as
            // queued ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        // One last check lets a late answer still pass. Otherwise the test fails with "timed out".
        assertTrue("timed out", condition())
    }

    /** What the app's login keeps: the auth type and the user's id (a member without pro). */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        // Nothing written here marks the member as pro.
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    /** A plan the user made, or one of the platform's as the plan sync stores it. */
    private fun plan(name: String, mine: Boolean) = PlanDefinition(
        localId = null, remoteId = if (mine) null else 900L, name = name, modified = Timestamp.factory.now(), order = 0,
        imageUrl = null, description = "$name description", difficulty = Difficulty.BEGINNER, duration = 1800,
        goal = Goal(1, "fitness", "Fitness", true), privacy = if (mine) Privacy.MYSELF else Privacy.EVERYONE, clubId = null,
        equipment = null, dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = mine,
        isPublic = !mine, isMine = mine, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = mine,
        activityGroups = mutableListOf(emptyList()),
    )
}
