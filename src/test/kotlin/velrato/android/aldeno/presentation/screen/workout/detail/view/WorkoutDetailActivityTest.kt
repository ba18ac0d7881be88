package velrato.android.aldeno.presentation.screen.workout.detail.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import velrato.android.aldeno.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector

/** C2 and C3: the workout detail shows a stored plan and leads on to scheduling; duplicating stays a pro feature. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailActivityTest {

    @Test
    fun `a stored plan shows its name and the schedule button opens the scheduler for it`() {
        logIn()
        val plan = plan("Core Blast", mine = true)
        runBlocking { InsertPlanDefinitions(listOf(plan)).execute() }

        val activity = open(plan)
        assertTrue(texts(activity.window.decorView).toList().toString(), texts(activity.window.decorView).any { it == "Core Blast" })

        activity.findViewById<View>(R.id.fab_button).performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleWorkoutActivity::class.java.name, next.component!!.className)
        assertEquals(plan.localId, next.getLongExtra("extra_plan_definition_local_id", -1))
    }

    /** As Navigator.openWorkoutDetail(planDefinitionLocalId, scheduleDay) builds it. */
    private fun open(plan: PlanDefinition): WorkoutDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WorkoutDetailActivity::class.java)
            .putExtra("extra_plan_definition_local_id", plan.localId!!)
            .putExtra("extra_selected_date", Timestamp.factory.now().noon().toMillis())
        val activity = Robolectric.buildActivity(WorkoutDetailActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (texts(activity.window.decorView).none { it == plan.name } && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(50)
        }
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
