/*
 * Tests the workout browser against plans stored directly in the database, after login values have
 * been written to the prefs. Each test starts the overview with intent extras and idles the main
 * looper. It then finds views by their text through a depth-first search, and climbs from a
 * matched TextView to its direct child row of the list in order to click it. The plan helper
 * builds a user-made, unsynced plan of 1800 s.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.main.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.aldeno.presentation.screen.workout.detail.view.WorkoutDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs

/** C1: the workout browser searches the stored plans, and a tap on one opens its detail. */
@RunWith(RobolectricTestRunner::class)
class WorkoutOverviewActivityTest {

    @Test
    fun `searching the workouts lists the matching plan and a tap opens its detail`() {
        val app = RuntimeEnvironment.getApplication()
        // Login values are written before the plans are stored and the screen is opened.
        logIn()
        // core is kept so that its localId can be compared with the extra the detail screen
        // receives after the insert.
        val core = plan("Core Blast")
        runBlocking { InsertPlanDefinitions(listOf(core, plan("Leg Day"))).execute() }

        // As Navigator.openWorkoutOverview(timestamp, prefilledQuery) builds it.
        val intent = Intent(app, WorkoutOverviewActivity::class.java)
            .putExtra("extra_selected_date", Timestamp.factory.now().toMillis())
            .putExtra("extra_prefilled_query", "Core")
        val activity = Robolectric.buildActivity(WorkoutOverviewActivity::class.java, intent).setup().get()
        idle()

        val list = activity.findViewById<ViewGroup>(R.id.filtered_list)
        assertEquals(View.VISIBLE, list.visibility)
        val row = textView(list, "Core Blast")
        assertNotNull("the plan named in the search is listed", row)
        assertNull("a plan that does not match is not listed", textView(list, "Leg Day"))

        // Climbs the parents of the matched text until it reaches the view whose parent is the
        // list, which is the clickable row.
        generateSequence(row as View) { it.parent as? View }.first { it.parent === list }.performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, next.component!!.className)
        // A default of -1 makes a missing extra fail rather than match.
        assertEquals(core.localId, next.getLongExtra("extra_plan_definition_local_id", -1))
    }

    @Test
    fun `a listed plan reads its length as a number of minutes`() {
        logIn()
        runBlocking { InsertPlanDefinitions(listOf(plan("Core Blast"))).execute() }
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkoutOverviewActivity::class.java)
            .putExtra("extra_prefilled_query", "Core")
        val activity = Robolectric.buildActivity(WorkoutOverviewActivity::class.java, intent).setup().get()
        idle()

        val list = activity.findViewById<ViewGroup>(R.id.filtered_list)
        val row = generateSequence(textView(list, "Core Blast") as View) { it.parent as? View }.first { it.parent === list }
        // duration 1800 s is 30 minutes, so the row's text starts with "30 min" and a bullet.
        assertNotNull("the 30 minutes read as such", textView(row) { it.startsWith("30 min \u2022 ") })
    }

    @Test
    fun `a tap on a collection's title unfolds it`() {
        logIn()
        runBlocking { InsertPlanDefinitions(listOf(plan("Core Blast"))).execute() }
        val activity = Robolectric.buildActivity(WorkoutOverviewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WorkoutOverviewActivity::class.java)).setup().get()
        val collections = activity.findViewById<ViewGroup>(R.id.workout_collections)
        val end = System.currentTimeMillis() + 30_000
        // Collections appear asynchronously, so the test polls for up to 30 s for the first one.
        while (collections.childCount == 0 && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }

        val mine = collections.getChildAt(0) as ViewGroup
        val showAll = mine.findViewById<View>(R.id.show_all_button)
        // A folded collection shows its show-all button; unfolding it with a tap on its title
        // hides that button.
        assertEquals("a collection starts folded", View.VISIBLE, showAll.visibility)
        textView(mine, activity.getString(R.string.created_by_me))!!.performClick()
        idle()
        assertEquals(View.GONE, showAll.visibility)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun textView(root: View, text: String): TextView? = textView(root) { it == text }

    /**
     * Depth first, this returns the first TextView whose text passes matches, or null when none
     * under root does.
     */
    private fun textView(root: View, matches: (String) -> Boolean): TextView? = when {
        root is TextView && matches(root.text.toString()) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), matches) }
        else -> null
    }

    /** What the app's login keeps: the auth type and the user's id. */
    private fun logIn() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
    }

    /** A plan the user made, as the editor saves it. */
    private fun plan(name: String) = PlanDefinition(
        localId = null, remoteId = null, name = name, modified = Timestamp.factory.now(), order = 0,
        imageUrl = null, description = "$name description", difficulty = Difficulty.BEGINNER, duration = 1800,
        goal = Goal(1, "fitness", "Fitness", true), privacy = Privacy.MYSELF, clubId = null, equipment = null,
        dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = true,
        isPublic = false, isMine = true, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = true,
        activityGroups = mutableListOf(emptyList()),
    )
}
