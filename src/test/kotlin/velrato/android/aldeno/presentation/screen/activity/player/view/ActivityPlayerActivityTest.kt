/*
 * Plays planned activities through the activity player and checks both what the player shows and
 * what it stores. Each test seeds two activity definitions with the app's mapper and walks from
 * the diary through the training-details onboarding to today's training day. It then adds
 * activities through the day's presenter and starts the player from the play button. waitFor
 * advances the main looper's clock on every turn, which is what drives timed steps such as the
 * countdown, while doneFlags reads stored rows by raw SQL. Crashes on any thread are captured by a
 * default handler and rethrown from waitFor.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import velrato.android.aldeno.presentation.screen.activity.instructions.view.ActivityInstructionsActivity
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter.DisplayState
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import java.time.Duration

/** C8: an activity planned on today's training day is played from its thumbnail: countdown, sets, and the result is stored. */
@RunWith(RobolectricTestRunner::class)
class ActivityPlayerActivityTest {

    @Test
    fun `a planned activity plays through its countdown and sets and is stored as done`() {
        // Both definitions carry reps [2,2], two sets of 2, which the player assertions below
        // expect; only 4711 is added in this test.
        seedDefinition(4711, "Push-up")
        seedDefinition(190, "Bench press")
        val training = openTrainingDay()
        // The selection goes straight to the presenter as an ActivityBrowserResult.Selection of id
        // 4711 with a default flow config.
        training.presenter.addActivities(ActivityBrowserResult.Selection(ActivityFlowConfig.Builder().build(), listOf(4711L)))
        val list = training.findViewById<RecyclerView>(R.id.list)
        // layout is called inside the condition on every turn because the RecyclerView creates row
        // views only during layout, so new rows reach texts only after it.
        waitFor { list.layout(0, 0, 1080, 1920); texts(list).contains("Push-up") }

        // The play button of the training day opens the player on the first activity, playing at once.
        training.findViewById<View>(R.id.play_fab).performClick()
        val start = shadowOf(training).nextStartedActivityForResult
        assertEquals(ActivityPlayerActivity::class.java.name, start.intent.component!!.className)
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, start.intent).setup().get()
        // The title shows once the player has loaded the definition, which happens off the main
        // thread.
        waitFor { player.findViewById<TextView>(R.id.activity_title).text.toString() == "Push-up" }

        // The countdown runs 3, 2, 1, GO; then the first of the two sets shows its reps.
        val countdown = player.findViewById<TextView>(R.id.countdown_text)
        // Waiting first for "3" and then for "GO" checks the countdown's order; each waitFor turn
        // moves the clock 100 ms, which lets the countdown advance.
        waitFor { countdown.text.toString() == "3" }
        waitFor { countdown.text.toString() == "GO" }
        val reps = player.findViewById<TextView>(R.id.progress_bar_inner_value)
        // "2" is the reps of the first set, from the definition's reps [2,2].
        waitFor { reps.text.toString() == "2" }
        // "1/2" marks set one of two; the container's texts are the failure message so a mismatch
        // shows what was on screen.
        assertTrue(texts(player.findViewById(R.id.activity_details_container)).toString(),
            texts(player.findViewById(R.id.activity_details_container)).contains("1/2"))
        // While it plays, a single row is stored for definition 4711, not yet done.
        assertEquals(listOf(0), doneFlags())

        // The timeline's check mark stores the activity as done.
        player.findViewById<View>(R.id.checkmark_button).performClick()
        // The check mark is stored asynchronously, so the test polls until that same single row
        // reads done.
        waitFor { doneFlags() == listOf(1) }

        // Back stops the player; its toolbar then offers the definition's instructions, listed on their own screen.
        player.onBackPressed()
        // Back stops playback first; the instructions item shows only later, so its visibility is
        // polled before it is selected.
        val menu = player.findViewById<Toolbar>(R.id.toolbar).menu
        waitFor { menu.findItem(R.id.menu_item_instructions)?.isVisible == true }
        player.onOptionsItemSelected(menu.findItem(R.id.menu_item_instructions))
        // The instructions screen is started without a result, so it is read from
        // nextStartedActivity; the expected line comes from the seeded instructions array.
        val instructions = Robolectric.buildActivity(ActivityInstructionsActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        waitFor { texts(instructions.findViewById(R.id.instructions_list)).contains("Hands under shoulders") }
    }

    @Test
    fun `a swipe to an already loaded page names its activity on the player's sheet`() {
        seedDefinition(4711, "Push-up")
        seedDefinition(190, "Bench press")
        val training = openTrainingDay()
        // Two activities are added this time so the player has a second page to swipe to.
        training.presenter.addActivities(ActivityBrowserResult.Selection(ActivityFlowConfig.Builder().build(), listOf(4711L, 190L)))
        val list = training.findViewById<RecyclerView>(R.id.list)
        waitFor { list.layout(0, 0, 1080, 1920); texts(list).containsAll(listOf("Push-up", "Bench press")) }
        training.findViewById<View>(R.id.play_fab).performClick()
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, shadowOf(training).nextStartedActivityForResult.intent).setup().get()
        val title = player.findViewById<TextView>(R.id.activity_title)
        waitFor { title.text.toString() == "Push-up" }
        player.onBackPressed()

        // The finger drags the second page in, which loads while the first is still current, then lets go.
        val pager = player.findViewById<ViewPager2>(R.id.activity_details_pager)
        // The fake drag moves the pager 200 px toward the next page and keeps the finger down, so
        // the second page is bound while the first is still current.
        pager.beginFakeDrag()
        pager.fakeDragBy(-200f)
        // Two pages with two set rows each make four "2x" texts, the sign that both pages are
        // loaded before the finger lets go.
        waitFor { texts(pager).count { it == "2x" } == 4 } // both pages show their two sets
        pager.endFakeDrag()
        waitFor { pager.currentItem == 1 }
        // The title on the player's sheet must follow the page the pager settled on, not the page
        // that was current while the second one loaded.
        waitFor { title.text.toString() == "Bench press" }
    }

    /** The done flags of the activity rows stored for the definition. */
    private fun doneFlags(): List<Int> =
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT done FROM actinst WHERE deleted = 0 AND actdefid = ?", arrayOf("4711"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    /**
     * Opens today's training day as the app's screens chain it. The diary is built at today's
     * midnight and its navigator is asked for today's details. That first starts the onboarding
     * screen, whose get-started button then starts TrainingDetailsActivity.
     */
    private fun openTrainingDay(): TrainingDetailsActivity {
        val diary = Robolectric.buildActivity(DiaryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiaryActivity::class.java)
            .putExtra("extra_start_load_date", Timestamp.now().withTimeOfDay(0, 0, 0).toMillis())).setup().get()
        // The navigator is called directly rather than through a tap on a diary row, with a single
        // display state and null as the last argument.
        diary.presenter.diaryItemClickInteractor.navigator.openTrainingDetails(Timestamp.now(), DisplayState.SINGLE, null)
        val onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        onboarding.findViewById<View>(R.id.get_started_button).performClick()
        val training = Robolectric.buildActivity(TrainingDetailsActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        idle()
        return training
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        // reps [2,2] gives each activity two sets of 2, the values behind "2", "1/2" and the "2x"
        // count.
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[2,2],"instructions":["Hands under shoulders"]}"""
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /**
     * Collects the text of every TextView under v depth-first, EditTexts included since they are
     * TextViews.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs only tasks already due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var crash: Throwable? = null

    /**
     * Keeps any uncaught exception from any thread so waitFor can rethrow it on the test thread.
     */
    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 1500 turns, each rethrowing a stored crash, advancing the main looper 100 ms,
        // checking the condition and sleeping 20 ms of real time; that allows 150 s of simulated
        // time in about 30 s of real sleep.
        repeat(1500) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        // A final check after the last turn fails with "timed out".
        assertTrue("timed out", condition())
    }
}
