/*
 * Checks with Robolectric that the workout history screen shows a plan the user has scheduled. The
 * test logs in as user 7 through the shared preferences and stores one plan definition and one
 * plan instance on the test thread. It then builds WorkoutHistoryActivity and polls its list until
 * some TextView holds the plan's name or 30 seconds pass. The texts helper walks the view tree for
 * that check, and plan builds the definition the instance points to.
 */
package velrato.android.aldeno.presentation.screen.workout.history.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.prefs.VelratoPrefs
import java.util.concurrent.TimeUnit

/** C5: the workout history lists the plans the user scheduled. */
@RunWith(RobolectricTestRunner::class)
class WorkoutHistoryActivityTest {

    @Test
    fun `the history lists a scheduled workout plan by name`() {
        // Logs in as user 7, the same user id the plan instance below carries; both preferences
        // are written before anything is stored or the activity is built.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        val plan = plan("Summer Shred")
        val now = System.currentTimeMillis()
        runBlocking {
            InsertPlanDefinitions(listOf(plan)).execute()
            // The instance points at the definition through plan.localId as read after the insert.
            // Its window runs from three days before now to 25 days after it, so the current time
            // lies inside it. It is stored dirty and not deleted.
            InsertPlanInstances(listOf(PlanInstance(null, null, null, plan.localId,
                Timestamp.factory.fromMillis(now - TimeUnit.DAYS.toMillis(3)), Timestamp.factory.fromMillis(now + TimeUnit.DAYS.toMillis(25)),
                7, deleted = false, dirty = true))).execute()
        }

        val activity = Robolectric.buildActivity(WorkoutHistoryActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        val list = activity.findViewById<ViewGroup>(R.id.list)
        // Each round runs the main looper's queued tasks, then sleeps 50 ms so background work can
        // post its result. The loop stops once the name shows or the 30 second deadline passes,
        // and the assertion below then fails with every text found as its message.
        while (texts(list).none { it == "Summer Shred" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        assertTrue(texts(list).toList().toString(), texts(list).any { it == "Summer Shred" })
    }

    /**
     * Yields lazily and depth-first, a TextView's own text before any children in index order, so
     * each call reads the views as they are at that moment.
     */
    private fun texts(v: View): Sequence<String> = sequence {
        if (v is TextView) yield(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(texts(v.getChildAt(i)))
    }

    /**
     * One day name, one workout a week, and a single empty activity group; the plan has no local
     * or remote id yet and is flagged dirty.
     */
    private fun plan(name: String) = PlanDefinition(
        localId = null, remoteId = null, name = name, modified = Timestamp.factory.now(), order = 0,
        imageUrl = null, description = "$name description", difficulty = Difficulty.BEGINNER, duration = 1800,
        goal = Goal(1, "fitness", "Fitness", true), privacy = Privacy.MYSELF, clubId = null, equipment = null,
        dayNames = listOf("Day 1"), workoutsPerWeek = 1, isPremium = false, repeatWeeks = 0, isCustom = true,
        isPublic = false, isMine = true, isCircuitTraining = false, lastUsed = null, deleted = false, dirty = true,
        activityGroups = mutableListOf(emptyList()),
    )
}
