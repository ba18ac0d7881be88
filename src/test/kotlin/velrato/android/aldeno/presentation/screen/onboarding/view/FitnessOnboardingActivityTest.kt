/*
 * Walks a new member through the intake pages (name, gender, birthday, height, goal), pressing the
 * same primary button after each answer. The test then checks the preferences each page stored and
 * that the flow starts LoadingIntakeActivity and finishes. Each step idles one second of looper
 * time so page transitions complete before the next view lookup. The loading screen is only
 * created, not set up, and its two loaders are checked for images of non-zero size.
 */
package velrato.android.aldeno.presentation.screen.onboarding.view

import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.onboarding.goal.GoalIntakeFragment
import velrato.android.aldeno.presentation.screen.onboarding.loading.view.LoadingIntakeActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.gender.Gender
import java.time.Duration
import java.util.Calendar

/** A4: a newly registered member goes through name, gender, birthday, height and goal, then on to the intake loading screen. */
@RunWith(RobolectricTestRunner::class)
class FitnessOnboardingActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun `a new member's intake stores each answer and goes on to the loading screen`() {
        val app = RuntimeEnvironment.getApplication()
        // As AccessPresenter.navigateAfterAccess starts it after a sign-up.
        val activity = Robolectric.buildActivity(FitnessOnboardingActivity::class.java,
            FitnessOnboardingActivity.newIntent(app, true)).setup().get()
        idle()
        // The same primary button moves every page forward, so it is looked up once.
        val next = activity.findViewById<View>(R.id.primary_button)
        // A lambda, so each call reads the title shown by the current page.
        val title = { activity.findViewById<TextView>(R.id.page_title).text.toString() }

        assertEquals(activity.getString(R.string.intake_name_title), title())
        activity.findViewById<EditText>(R.id.name).setText("Anna")
        next.performClick(); idle()

        assertEquals(activity.getString(R.string.intake_gender_title), title())
        // The tap goes to the click_overlay inside the female option, the view that takes the
        // click.
        activity.findViewById<View>(R.id.option_gender_female).findViewById<View>(R.id.click_overlay).performClick(); idle()
        next.performClick(); idle()

        assertEquals(activity.getString(R.string.intake_birthday_title), title())
        activity.findViewById<DatePicker>(R.id.date_picker_spinner).updateDate(1990, Calendar.MARCH, 14)
        next.performClick(); idle()

        activity.findViewById<EditText>(R.id.cm_input).setText("172")
        next.performClick(); idle()

        val goals = activity.findViewById<RecyclerView>(R.id.grid)
        // Position 1 is the second goal; its name is compared below with the goal the presenter
        // marks as selected.
        val goal = goals.findViewHolderForAdapterPosition(1)!!.itemView
        val goalName = goal.findViewById<TextView>(R.id.goal_name).text.toString()
        goal.performClick(); idle()
        // Reads the presenter's selection to get the goal's id, which must match the stored
        // intake_selected_goal.
        val chosen = (activity.getBreadCrumbFragment() as GoalIntakeFragment).presenter.goalItems.single { it.selected }.goal
        assertEquals(goalName, chosen.name)
        next.performClick(); idle()

        val prefs = VelratoAppBase.prefs
        assertEquals("Anna", prefs.getStringOrDefault("profile.firstname", ""))
        assertEquals(Gender.FEMALE.initial, prefs.getStringOrDefault("profile.gender", ""))
        assertEquals("14-03-1990", prefs.getStringOrDefault("profile.birthdate", ""))
        assertEquals(172f, prefs.getFloat("profile.length"))
        assertEquals(chosen.id, prefs.getLong("intake_selected_goal", 0))
        val loadingIntent = shadowOf(activity).nextStartedActivity
        assertEquals(LoadingIntakeActivity::class.java.name, loadingIntent.component!!.className)
        assertTrue(activity.isFinishing)

        // The loading screen's two turning loaders each show an image (created only: setup's idle would run their endless turn).
        val loading = Robolectric.buildActivity(LoadingIntakeActivity::class.java, loadingIntent).create().get()
        for (loader in listOf(R.id.loader_big, R.id.loader_small)) {
            // A missing drawable counts as width 0, so each loader must have an image with a real
            // size.
            assertTrue((loading.findViewById<ImageView>(loader).drawable?.intrinsicWidth ?: 0) > 0)
        }
    }
}
