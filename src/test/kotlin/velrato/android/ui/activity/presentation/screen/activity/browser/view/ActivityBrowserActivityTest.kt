/*
 * Robolectric tests of the activity library screen. Each test stores activity definitions through
 * the app's own JSON model and mappers, then opens the browser from the intent the Navigator
 * builds. It then waits for background loading to fill the list before checking rows, filters or
 * the detail screen. waitFor is the only point of synchronisation: it moves the main looper's
 * clock in 50 ms steps, sleeps so that background threads can run, and rethrows any crash caught
 * by the handler set in keepCrashes.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import android.app.Activity
import android.os.Looper
import android.view.View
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
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import java.time.Duration

/** C6: the activity library lists the stored activities that match a search, and a tap shows the activity. */
@RunWith(RobolectricTestRunner::class)
class ActivityBrowserActivityTest {

    @Test
    fun `the library finds an activity by its name and a tap opens its detail screen`() {
        // Two definitions, so the search is seen to leave out the one it doesn't match.
        seedDefinition(4711, "Push-up", "Hands under your shoulders")
        seedDefinition(4712, "Squat", "Feet hip-width apart")
        // As the activity library card opens it, with a search typed in.
        val browser = openBrowser("push")

        val list = browser.findViewById<RecyclerView>(R.id.list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates no child views until it is laid out; the layout is what makes
        // getChildAt return a row.
        list.layout(0, 0, 1080, 1920)
        // Only Push-up matches the search push, so there is exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, browser.findViewById<View>(R.id.no_content).visibility)
        val row = list.getChildAt(0)
        assertEquals("Push-up", row.findViewById<TextView>(R.id.name).text.toString())

        assertTrue("a tap reaches the row", row.isEnabled)
        row.performClick()
        // The tap only records the start; the detail screen is then built from that same intent.
        val detailIntent = shadowOf(browser).nextStartedActivity
        assertEquals(ActivityDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, detailIntent).setup().get()
        // The name fills in after loading, so the wait comes before the check.
        waitFor { detail.findViewById<TextView>(R.id.name).text.isNotEmpty() }
        assertEquals("Push-up", detail.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.strength_data_collection).visibility)
    }

    @Test
    fun `a muscle group picked in the filter sheet lists only its activities`() {
        seedDefinition(4711, "Push-up", "Hands under your shoulders", "chest")
        seedDefinition(4712, "Squat", "Feet hip-width apart", "legs")
        val browser = openBrowser(null)
        val list = browser.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter?.itemCount == 2 }

        val muscleButton = browser.findViewById<View>(R.id.muscle_filter_button)
        muscleButton.performClick()
        // Runs the posted fragment transaction, so the sheet's view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = browser.supportFragmentManager.fragments.single { it is FilterMuscleGroupBottomSheetFragment }.requireView()
        // single() fails the test unless exactly one view reads Chest.
        ArrayList<View>().also { sheet.findViewsWithText(it, "Chest", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

        waitFor { list.adapter?.itemCount == 1 }
        list.layout(0, 0, 1080, 1920)
        assertEquals("Push-up", list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        // After the pick, the filter button itself shows the chosen group's name.
        assertEquals(1, ArrayList<View>().also { muscleButton.findViewsWithText(it, "Chest", View.FIND_VIEWS_WITH_TEXT) }.size)
    }

    @Test
    fun `the no equipment option lists the activities that need no equipment`() {
        seedDefinition(4711, "Push-up", "Hands under your shoulders")
        seedDefinition(4712, "Squat", "Feet hip-width apart", equipment = "barbell")
        val browser = openBrowser(null)
        val list = browser.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter?.itemCount == 2 }

        browser.findViewById<View>(R.id.equipment_filter_button).performClick()
        // Polled until the sheet has a view, rather than idled once.
        waitFor { browser.supportFragmentManager.fragments.any { it is FilterEquipmentBottomSheetFragment && it.view != null } }
        val sheet = browser.supportFragmentManager.fragments.single { it is FilterEquipmentBottomSheetFragment }.requireView()
        // Laid out so its rows exist; the text's parent row is what takes the click below.
        sheet.findViewById<RecyclerView>(R.id.list).layout(0, 0, 1080, 1920)
        (ArrayList<View>().also { sheet.findViewsWithText(it, "No equipment", View.FIND_VIEWS_WITH_TEXT) }.single().parent as View).performClick()

        waitFor { list.adapter?.itemCount == 1 }
        list.layout(0, 0, 1080, 1920)
        assertEquals("Push-up", list.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
    }

    /** Opens the library as the app's Navigator does, with [search] typed in, if any. */
    private fun openBrowser(search: String?): ActivityBrowserActivity {
        // A plain host Activity receives the Navigator's start, so the intent can be read back
        // from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator().apply { activity = host }.openActivityBrowser(search, false, true, true, false, true,
            ActivityFlowConfig.Builder().apply { timestamp = Timestamp.today(); showFooterFlag = true }.build())
        return Robolectric.buildActivity(ActivityBrowserActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String, instruction: String, muscle: String = "", equipment: String = "") = runBlocking {
        // The id, name and instruction are pasted into the JSON as they are, so they must not
        // contain quotes. An empty muscle still sends one key, the empty string, while an empty
        // equipment sends an empty list.
        val json = """{"id":$id,"name":"$name","description":"$instruction","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["$instruction"],
            "primary_muscle_groups_keys":["$muscle"],"equipment_keys":${if (equipment.isEmpty()) "[]" else "[\"$equipment\"]"}}"""
        // The mapper is given user details bound to the application context.
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        // Fails unless exactly one row was inserted; toBlocking waits for the insert to finish.
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /** A crash on any thread of the app, kept to fail the test with (the crash reporter has no handler to pass it on to here). */
    private var crash: Throwable? = null

    /**
     * Set before each test, so a crash on any thread is stored rather than lost.
     */
    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The app loads on background threads and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 600 rounds, each moving the looper clock 50 ms and sleeping 50 ms, so at most
        // about 30 s of real sleep.
        repeat(600) {
            // A crash caught by the handler ends the wait at once with its own exception.
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        // One last check after the rounds, so a timeout fails with a message.
        assertTrue("timed out", condition())
    }
}
