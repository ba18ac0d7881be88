/*
 * Drives one Robolectric run through the real screens and database: two definitions are stored
 * through the app's mapper, and the diary, onboarding and training-day screens open in turn. The
 * push-up is added and played until its check mark marks the stored row done, and that row's
 * detail screen yields the intent that builds the history screen. Each screen is built from the
 * intent the previous one started, read off its shadow. waitFor pumps the main looper and rethrows
 * any crash that keepCrashes catches.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import velrato.android.aldeno.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity

import android.content.Intent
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

/** C10: after the player's check mark, the activity detail's "see history" opens the activity's history, listing the done row. */
@RunWith(RobolectricTestRunner::class)
class ActivityHistoryActivityTest {

    @Test
    fun `see history after playing an activity lists the done activity`() {
        // Both definitions are stored, but only 4711 is added to the training, and every query
        // below filters on it.
        seedDefinition(4711, "Push-up")
        seedDefinition(190, "Bench press")
        val training = openTrainingDay()
        // This is the result the activity browser would return: a default flow config and the one
        // id 4711.
        training.presenter.addActivities(ActivityBrowserResult.Selection(ActivityFlowConfig.Builder().build(), listOf(4711L)))
        val list = training.findViewById<RecyclerView>(R.id.list)
        // Each poll forces a 1080 by 1920 layout pass, since without one the RecyclerView attaches
        // no item views for texts to read.
        waitFor { list.layout(0, 0, 1080, 1920); texts(list).contains("Push-up") }
        training.findViewById<View>(R.id.play_fab).performClick()
        // The play button starts the player for a result, so its intent comes from the for-result
        // queue.
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, shadowOf(training).nextStartedActivityForResult.intent).setup().get()
        waitFor { player.findViewById<TextView>(R.id.countdown_text).text.toString() == "GO" }
        player.findViewById<View>(R.id.checkmark_button).performClick()
        // Passes only when exactly one undeleted 4711 row is stored and it is done; an extra row
        // would give [1, 0].
        waitFor { doneFlags() == listOf(1) }

        player.finish()

        // The done activity's detail screen, as Navigator.openActivityDetail opens it, binds its history widget.
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java,
            ActivityDetailActivity.createIntent(RuntimeEnvironment.getApplication(), doneLocalIds().single(), 4711L, ActivityFlowConfig.Builder().build())).setup().get()
        var historyIntent: Intent? = null
        // The player's intent stays among the started activities; it is taken off so only the history's is read.
        while (shadowOf(detail).nextStartedActivity != null) Unit
        waitFor {
            // The click is retried on every poll until it starts an activity, whose intent is kept
            // for the asserts below.
            detail.findViewById<View>(R.id.see_history).performClick()
            historyIntent = shadowOf(detail).nextStartedActivity
            historyIntent != null
        }
        // The detail's history preview draws the current value's bar.
        assertTrue(detail.findViewById<View>(R.id.bar_chart_4).height > 0)
        assertEquals(ActivityHistoryActivity::class.java.name, historyIntent!!.component!!.className)
        assertEquals(4711L, historyIntent!!.getLongExtra("extra_activity_definition_remote_id", 0))
        assertEquals(doneLocalIds().single(), historyIntent!!.getLongExtra("extra_activity_local_id", 0))

        val history = Robolectric.buildActivity(ActivityHistoryActivity::class.java, historyIntent).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.activity_history_vertical_list)
        waitFor { rows.adapter?.itemCount == 1 }

        // The graph shows the done activity's bar and value, the list its sets.
        val graph = history.findViewById<RecyclerView>(R.id.activity_history_horizontal_list)
        waitFor { graph.childCount == 1 && graph.getChildAt(0).findViewById<View>(R.id.bar).height > 0 }
        assertTrue(texts(graph).toString(), texts(graph).any { it.isNotBlank() })
        // contains matches whole strings, so some TextView must read exactly 2 x; the seeded reps
        // are [2,2].
        assertTrue(texts(rows).toString(), texts(rows).contains("2 x"))
    }

    /**
     * generateSequence reads rows until moveToNext fails, and use closes the cursor even if
     * reading throws.
     */
    private fun doneLocalIds(): List<Long> =
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT _id FROM actinst WHERE deleted = 0 AND done = 1 AND actdefid = ?", arrayOf("4711"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

    /** The done flags of the activity rows stored for the definition. */
    private fun doneFlags(): List<Int> =
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT done FROM actinst WHERE deleted = 0 AND actdefid = ?", arrayOf("4711"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    private fun openTrainingDay(): TrainingDetailsActivity {
        val diary = Robolectric.buildActivity(DiaryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiaryActivity::class.java)
            .putExtra("extra_start_load_date", Timestamp.now().withTimeOfDay(0, 0, 0).toMillis())).setup().get()
        // Calls the diary's navigator directly instead of clicking a diary item.
        diary.presenter.diaryItemClickInteractor.navigator.openTrainingDetails(Timestamp.now(), DisplayState.SINGLE, null)
        val onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        onboarding.findViewById<View>(R.id.get_started_button).performClick()
        val training = Robolectric.buildActivity(TrainingDetailsActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        // Runs the main-looper tasks already due, without moving the clock, before the screen is
        // returned.
        idle()
        return training
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        // The id and name are spliced in unescaped, so a name holding a quote would break the
        // JSON.
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[2,2],"instructions":["Hands under shoulders"]}"""
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    /**
     * Walks the views depth first; Buttons count as TextViews, and item views a RecyclerView has
     * not attached are absent.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var crash: Throwable? = null

    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /**
     * Runs up to 1500 rounds, each rethrowing a kept crash, advancing the looper clock 100 ms,
     * checking and sleeping 20 ms: 150 s of looper time and about 30 s of real sleep, then one
     * last check.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }
}
