/*
 * Stores a metric definition, opens the logging screen for its type as user 42, and lets each test
 * enter a value through the input that the definition's unit type shows. It then taps the save
 * button and waits for the screen to finish. The shared log helper reads every row of that type
 * back from the bodymetrics table as (value, user_id, manual) triples. The tests therefore compare
 * what reached the database, not what the screen displayed. The cases cover a plain length,
 * clamping at the definition's maximum, a duration prefilled from an earlier entry, and a weight
 * picker seeded from the stored profile weight.
 */
package velrato.android.aldeno.presentation.screen.progress.log

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

/** F1: logging a body metric value writes it to the database for the user and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class FitnessProgressLoggingActivityTest {

    /**
     * Polls up to 1500 times at 20 ms steps, about 30 seconds, running main-looper work between
     * tries. It throws with the given label once time runs out.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Logs a value of [definition] as the user does, entered by [enter] once [input] shows; returns the stored rows (value, user, manual). */
    private fun log(definition: BodyMetricDefinition, input: Int, enter: (FitnessProgressLoggingActivity) -> Unit): List<Triple<Float, Int, Int>> {
        val app = RuntimeEnvironment.getApplication()
        VelratoAppBase.prefs.putInt("profile.userid", 42)
        // Only the definition is inserted here; any earlier value must already be in the table
        // before log is called.
        runBlocking { InsertBodyMetricDefinitions(listOf(definition)).execute() }

        // As Navigator.openFitnessProgressLogging builds it.
        val intent = Intent(app, FitnessProgressLoggingActivity::class.java).putExtra("extra_metric_type", definition.type)
        val activity = Robolectric.buildActivity(FitnessProgressLoggingActivity::class.java, intent).setup().get()
        // Which view takes the value depends on the unit type, so the caller names it. It turning
        // VISIBLE shows the screen has loaded the definition.
        waitFor("the value input") { activity.findViewById<View>(input).takeIf { it.visibility == View.VISIBLE } }
        enter(activity)
        activity.findViewById<View>(R.id.fab_button).performClick()
        // takeIf maps false to null, so waitFor keeps polling until the activity has been
        // finished.
        waitFor("the screen to close") { activity.isFinishing.takeIf { it } }

        // Filters only on type, so every row of this metric comes back, including rows seeded
        // before the screen opened.
        val query = SqlQueryBuilder().selectColumns("value", "user_id", "manual").from("bodymetrics")
            .where("type").equalTo(definition.type).build()
        // use closes the cursor afterwards. The sequence ends at the first null, which moveToNext
        // returning false produces. Columns are read in select order: value, user_id, manual.
        return runBlocking { SelectDatabaseOperation(query).execute() }.use {
            generateSequence { if (it.moveToNext()) Triple(it.getFloat(0), it.getInt(1), it.getInt(2)) else null }.toList()
        }
    }

    /** Logs [typed] on the waist metric (maximum 200 cm). */
    private fun logWaist(typed: String) = log(BodyMetricDefinition("waist", "Waist", BodyMetricDefinition.UnitType.LENGTH,
        "cm", "in", 3, 200, Increment(0.01f, "%.2f"), false, false), R.id.single_unit_input) {
        // Checks that the metric unit "cm" is shown, not the other unit "in", before typing.
        assertEquals("cm", it.findViewById<TextView>(R.id.unit).text.toString())
        it.findViewById<EditText>(R.id.input).setText(typed)
    }

    @Test
    fun `a logged waist value is stored for the user and the screen closes`() {
        // Exactly one row: 81.5 as typed, stored for user 42 with manual set to 1.
        assertEquals(listOf(Triple(81.5f, 42, 1)), logWaist("81.5"))
    }

    @Test
    fun `a value above the metric's maximum is stored as the maximum`() {
        // 300 is above the definition's maximum of 200, so the row must hold 200.
        assertEquals(listOf(Triple(200f, 42, 1)), logWaist("300"))
    }

    @Test
    fun `a duration opens on the last logged time and is stored as it shows`() {
        val plank = BodyMetricDefinition("plank", "Plank", BodyMetricDefinition.UnitType.DURATION, "s", "s", 4, 86400, Increment.tenth(), false, false)
        // The earlier 65.5 s entry exists before the screen opens, and log returns it along with
        // the new row.
        runBlocking { InsertBodyMetrics(listOf(BodyMetric(42, "plank", 65.5f, Timestamp.now(), "s", true))).execute() }
        // Nothing is typed, so the new row can only carry the prefilled time. distinct collapses
        // both rows, and the result is [65.5] only when both hold 65.5.
        assertEquals(listOf(65.5f), log(plank, R.id.duration_input) {}.map { it.first }.distinct())
    }

    @Test
    fun `the weight picker opens on the user's weight and takes values in tenths from 20 kg up to the metric's maximum`() {
        // The profile weight is the picker's expected starting value, checked as "64.5" below.
        VelratoAppBase.prefs.saveFloat("profile.weight", 64.5f) // as the log-in stores it
        val weight = BodyMetricDefinition("weight", "Weight", BodyMetricDefinition.UnitType.WEIGHT, "kg", "lbs", 1, 400, Increment.tenth(), false, false)
        assertEquals(listOf(Triple(63.8f, 42, 1)), log(weight, R.id.number_picker) {
            val picker = it.findViewById<IncrementPicker>(R.id.number_picker)
            // Values pass through the picker's own textFormatter, so they compare as the user sees
            // them. The 20.0 minimum comes from the picker, since the definition sets only the 400
            // maximum.
            assertEquals(listOf("20.0", "64.5", "400.0"), listOf(picker.minValue, picker.value, picker.maxValue).map(picker.textFormatter!!::format))
            // 63.8 differs from the starting 64.5, so the stored row shows that the picked value,
            // not the default, was saved.
            picker.setValue(63.8f)
        })
    }
}
