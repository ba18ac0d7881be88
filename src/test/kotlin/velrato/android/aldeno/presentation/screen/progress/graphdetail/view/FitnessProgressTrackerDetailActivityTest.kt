/*
 * Robolectric tests for the detail screen of one body metric, seeded with a "fat" definition for
 * user 42 and, in two of the tests, one logged value. editLoggedValue inserts the rows and starts
 * the activity, then lays the list out by hand until the value row appears. It clicks that row to
 * start the selection's action mode, reads the mode by reflection and fires its edit item. The two
 * edit tests differ only in the proOnly flag and check what the edit led to: a started logging
 * activity, or a dialog. The third test checks the add button once the load has finished.
 */
package velrato.android.aldeno.presentation.screen.progress.graphdetail.view

import android.content.Intent
import android.os.Looper
import android.view.ActionMode
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.progress.log.FitnessProgressLoggingActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.presentation.screen.detail.view.ProgressTrackerDetailActivity
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

/** F1: the detail of a tracked metric lists its logged values; editing one needs pro for a pro-only metric. */
@RunWith(RobolectricTestRunner::class)
class FitnessProgressTrackerDetailActivityTest {

    /**
     * A getter, so every use fetches the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns the first non-null value, idling the main looper and sleeping 20 ms between tries,
     * for up to 1500 rounds (about 30 s of sleep). Because repeat and let are inline, the return
     * leaves waitFor itself, not just the lambda.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the detail of a metric with one logged value, selects that value and taps edit. */
    private fun editLoggedValue(proOnly: Boolean): FitnessProgressTrackerDetailActivity {
        // The prefs and the metric rows both use user 42.
        VelratoAppBase.prefs.putInt("profile.userid", 42)
        runBlocking {
            // The last argument carries proOnly, the only thing the two edit tests vary.
            InsertBodyMetricDefinitions(listOf(BodyMetricDefinition("fat", "Body fat", BodyMetricDefinition.UnitType.DIMENSION_LESS,
                "%", "%", 1, 100, Increment.tenth(), false, proOnly))).execute()
            // One value, 21.5 %, logged now.
            InsertBodyMetrics(listOf(BodyMetric(42, "fat", 21.5f, Timestamp.now(), "%", true))).execute()
        }
        // As Navigator.openFitnessProgressTrackerDetail builds it.
        val intent = Intent(app, FitnessProgressTrackerDetailActivity::class.java).putExtra("extra_metric_type", "fat")
        val activity = Robolectric.buildActivity(FitnessProgressTrackerDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        val row = waitFor("the logged value") {
            // Each round measures the list at 1080 px wide and up to 20000 px tall and lays it out
            // by hand, so rows bound since the last round become child views.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.value) != null }
        }
        // The message shows the actual text if 21.5 is missing.
        assertTrue(row.findViewById<TextView>(R.id.value).text.toString(), row.findViewById<TextView>(R.id.value).text.contains("21.5"))

        // The click selects the row, which is what starts the action mode read below.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The edit mode the selection started; its edit action, as the user taps it.
        val mode = ProgressTrackerDetailActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(activity)
        requireNotNull(mode as ActionMode?) { "selecting a value starts the edit mode" }
        // Flag 0 runs the edit item's action with no extra behaviour.
        mode.menu.performIdentifierAction(R.id.menu_edit, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun `editing a logged value opens the logging screen for its metric`() {
        val activity = editLoggedValue(proOnly = false)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FitnessProgressLoggingActivity::class.java.name, next.component!!.className)
        assertEquals("fat", next.getStringExtra("extra_metric_type"))
    }

    @Test
    fun `a pro-only metric is not edited without pro and the pro offer shows`() {
        val activity = editLoggedValue(proOnly = true)
        // No started activity together with a showing dialog means the edit did not go ahead and
        // the offer was shown instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        // == true makes a missing latest dialog fail the assertion rather than throw.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun `without a scale for the metric the add button stays to log a value`() {
        VelratoAppBase.prefs.putInt("profile.userid", 42)
        runBlocking {
            // No value is logged here, so the screen opens with an empty list.
            InsertBodyMetricDefinitions(listOf(BodyMetricDefinition("fat", "Body fat", BodyMetricDefinition.UnitType.DIMENSION_LESS,
                "%", "%", 1, 100, Increment.tenth(), false, false))).execute()
        }
        val intent = Intent(app, FitnessProgressTrackerDetailActivity::class.java).putExtra("extra_metric_type", "fat")
        val activity = Robolectric.buildActivity(FitnessProgressTrackerDetailActivity::class.java, intent).setup().get()
        // The title is set as the load ends, just before the buttons are chosen.
        waitFor("the loaded metric") { activity.findViewById<Toolbar>(R.id.toolbar).title?.takeIf { it == "Body fat" } }
        // isOrWillBeHidden also counts a hide animation in progress, so the button must be neither
        // hidden nor on its way out.
        assertFalse(activity.findViewById<FloatingActionButton>(R.id.fab_add).isOrWillBeHidden)
    }
}
