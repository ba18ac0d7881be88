/*
 * Drives the habit screens under Robolectric, building each activity directly from the intent the
 * previous one started. The first test clicks through the intake, opens the weekly overview and
 * checks three filled habit cards. It then follows edit into the settings and the cardio detail to
 * read the daily goal picker's range and start value. The other two tests show a habit dialog on
 * the overview, recreate the activity and look the dialog up again by its tag to check what came
 * back. waitFor idles the main looper and polls until a value shows, because the screens fill in
 * asynchronously.
 */
package velrato.android.features.habits.presentation.screen.history.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.onboarding.habit.view.HabitIntakeActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.features.habits.domain.HabitCompletedDialogListener
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialog
import velrato.android.features.habits.presentation.dialog.HabitCompletedDialogState
import velrato.android.features.habits.presentation.dialog.HabitIntroductionDialog
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity

/** F2: the habit intake starts the default habits, the weekly overview shows them, and edit opens the habit settings, where a goal is picked within its cap. */
@RunWith(RobolectricTestRunner::class)
class HabitsOverviewActivityTest {

    /**
     * Robolectric's main looper is paused, so posted work runs only when it is idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tries up to 1500 times, 20 ms apart, which is about 30 seconds plus idling. It returns from
     * waitFor with the first non-null value, so a caller can wait for a view or intent and take it
     * in one step.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(1500) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun `habits started in the intake show in the weekly overview and edit opens their settings with the goal picker up to the cap`() {
        val app = RuntimeEnvironment.getApplication()
        // User id 42 is stored before the intake starts.
        VelratoAppBase.prefs.putInt("profile.userid", 42)

        // As LoadingIntakeActivity starts it.
        val intake = Robolectric.buildActivity(HabitIntakeActivity::class.java, Intent(app, HabitIntakeActivity::class.java)).setup().get()
        // Clicking the primary button is expected to start the next screen. nextStartedActivity
        // returns null until then, and reading it also removes the intent.
        intake.findViewById<View>(R.id.primary_button).performClick()
        waitFor("the intake to go on to the next screen") { shadowOf(intake).nextStartedActivity }

        // As NavigatorHabits.openHabitsOverview builds it.
        val overview = Robolectric.buildActivity(HabitsOverviewActivity::class.java, Intent(app, HabitsOverviewActivity::class.java)).setup().get()
        // findViewById returns the first habit_title in the tree; non-empty text there means the
        // habits have been bound.
        waitFor("the habits to show") { overview.findViewById<TextView>(R.id.habit_title).text.takeIf { it.isNotEmpty() } }
        assertEquals(overview.getString(R.string.this_week), overview.findViewById<TextView>(R.id.week_information).text.toString())
        // Each card is looked up by its own id, and its habit_title is searched inside that card,
        // so all three cards are checked on their own.
        val cards = listOf(R.id.habit_widget_card_1, R.id.habit_widget_card_2, R.id.habit_widget_card_3).map { overview.findViewById<View>(it) }
        cards.forEach {
            assertEquals(View.VISIBLE, it.visibility)
            assertTrue(it.findViewById<TextView>(R.id.habit_title).text.isNotEmpty())
        }
        // With habits shown, the empty-state view must be gone.
        assertEquals(View.GONE, overview.findViewById<View>(R.id.no_content_view).visibility)

        overview.findViewById<View>(R.id.edit_button).performClick()
        idle()
        // The intent started by edit is kept and used below to build the settings screen, so the
        // screen gets whatever extras the overview put in it.
        val settingsIntent = shadowOf(overview).nextStartedActivity
        assertEquals(HabitSettingsActivity::class.java.name, settingsIntent.component!!.className)

        // Cardio's daily goal picker runs from 1 to its cap of 300 minutes and opens on the 20 minutes goal.
        val settings = Robolectric.buildActivity(HabitSettingsActivity::class.java, settingsIntent).setup().get()
        val cardioName = settings.getString(R.string.habit_cardio)
        // The list fills asynchronously, so the row is polled; rowWith returns null until a row
        // with the cardio name exists.
        val cardioRow = waitFor("the cardio habit row") { rowWith(settings.findViewById(R.id.habit_list), cardioName) }
        cardioRow.performClick()
        idle()
        // The detail screen opens with the intent that the row click started.
        val detail = Robolectric.buildActivity(HabitSettingsDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        detail.findViewById<View>(R.id.dialy_goal_holder).performClick()
        idle()
        // Clicking the daily goal holder shows a dialog, and getLatestDialog returns the dialog
        // shown last.
        val picker = ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.number_picker)
        // Comparing one list shows all three values on failure: minimum 1, cap 300 and current
        // value 20.
        assertEquals(listOf(1, 300, 20), listOf(picker.minValue, picker.maxValue, picker.value))
    }

    @Test
    fun `a habit completed dialog comes back with its page when the screen is recreated`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(HabitsOverviewActivity::class.java, Intent(app, HabitsOverviewActivity::class.java)).setup()
        // The dialog is shown with a single state and a tag, so it can be found after the activity
        // is recreated.
        HabitCompletedDialog(HabitCompletedDialogListener(), listOf(HabitCompletedDialogState.STEPS_DAY)).show(controller.get().supportFragmentManager, "habit_completed")
        idle()
        // recreate destroys the activity and builds a new one. The dialog found afterwards comes
        // from the new fragment manager, and its states must still equal the single STEPS_DAY
        // page.
        controller.recreate()
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("habit_completed") as HabitCompletedDialog
        assertEquals(listOf(HabitCompletedDialogState.STEPS_DAY), dialog.states)
    }

    @Test
    fun `a habit introduction dialog comes back when the screen is recreated and OK closes it`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(HabitsOverviewActivity::class.java, Intent(app, HabitsOverviewActivity::class.java)).setup()
        HabitIntroductionDialog(HabitCompletedDialogListener()).show(controller.get().supportFragmentManager, "habit_introduction")
        idle()
        controller.recreate()
        idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("habit_introduction") as HabitIntroductionDialog
        // requireView throws if the restored dialog has no view, so this line also checks that the
        // dialog was rebuilt with its layout.
        dialog.requireView().findViewById<View>(R.id.ok_button).performClick()
        idle()
        // A null lookup after OK shows that the click dismissed the dialog and removed its
        // fragment.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag("habit_introduction"))
    }

    /**
     * Scans only the list's direct children and matches each child's habit_name text exactly;
     * returning null when nothing matches lets waitFor keep polling.
     */
    private fun rowWith(list: ViewGroup, name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.habit_name).text.toString() == name }

}
