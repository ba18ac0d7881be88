/*
 * Walks a training day from the diary to its summary by building each next activity from the
 * intent that the previous one started. The activity definitions the day needs are first seeded
 * into the database through the app's own mapper. waitFor advances the main looper's clock in
 * steps and rethrows any exception that the default handler, installed before each test, caught on
 * any thread. A separate test checks that a route map view stops observing the host's lifecycle
 * once it is replaced.
 */
package velrato.android.aldeno.presentation.screen.training.summary.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.logansquare.LoganSquare
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import java.time.Duration

/** C11: finishing a training day opens its summary, whose share button hands a rendered image to ACTION_SEND. */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryActivityTest {

    @Test
    fun `finishing the training day shows its summary and shares it as an image`() {
        seedDefinition(4711, "Push-up")
        seedDefinition(190, "Bench press")
        val training = openTrainingDay()
        // Adding through the presenter skips the activity browser; the selection holds only id
        // 4711, the seeded "Push-up".
        training.presenter.addActivities(ActivityBrowserResult.Selection(ActivityFlowConfig.Builder().build(), listOf(4711L)))
        val list = training.findViewById<RecyclerView>(R.id.list)
        // The list is laid out on every poll, so rows that arrived since the last poll become
        // child views that texts can search.
        waitFor { list.layout(0, 0, 1080, 1920); texts(list).contains("Push-up") }

        // Nothing is ticked yet: the app asks, and "mark all as done" finishes the training.
        training.findViewById<View>(R.id.finish_training_button).performClick()
        // Runs the click's queued work so the confirmation dialog exists before the test reads it.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var summaryIntent: Intent? = null
        // nextStartedActivity consumes the intent it returns, so the intent is captured in the
        // same step that tests for it.
        waitFor { summaryIntent = shadowOf(training).nextStartedActivity; summaryIntent != null }
        assertEquals(TrainingSummaryActivity::class.java.name, summaryIntent!!.component!!.className)
        assertNotNull(summaryIntent!!.getStringExtra("extra_session_guid"))

        // The summary is built from the very intent the training screen started, which carries the
        // session guid.
        val summary = Robolectric.buildActivity(TrainingSummaryActivity::class.java, summaryIntent).setup().get()
        // One activity of three sets: no activities card (the summary counts activities only from two on),
        // the first card holds the sets done.
        waitFor { summary.findViewById<TextView>(R.id.single_info_card_1_title).text.toString() == "3" }
        assertEquals("Sets", summary.findViewById<TextView>(R.id.single_info_card_1_subtitle).text.toString()) // the count is the title
        // Only non-emptiness is checked, because the duration depends on real time.
        assertTrue(summary.findViewById<TextView>(R.id.duration_value).text.isNotEmpty())

        summary.findViewById<View>(R.id.share_results_button).performClick()
        idle()
        // The share image is drawn from the laid-out views.
        val decor = summary.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        summary.findViewById<View>(R.id.share_button).performClick()
        idle()
        // The share goes through a chooser, so the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(summary).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertNotNull(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun `a route map taken off the screen no longer follows the activity`() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The count is read before the map view exists, so that the map's own observer is the only
        // difference to look for.
        val observers = (host.lifecycle as LifecycleRegistry).observerCount
        host.setContentView(GpsPathMapView(host, null))
        // Replacing the content detaches the map view. The count must then return to its starting
        // value, or the map would still be registered with the lifecycle.
        host.setContentView(View(host))
        assertEquals(observers, (host.lifecycle as LifecycleRegistry).observerCount)
    }

    /**
     * The diary is opened at today's midnight, and its navigator opens today's training in SINGLE
     * state. That start lands on the onboarding screen, whose get-started button then starts the
     * training details.
     */
    private fun openTrainingDay(): TrainingDetailsActivity {
        val diary = Robolectric.buildActivity(DiaryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiaryActivity::class.java)
            .putExtra("extra_start_load_date", Timestamp.now().withTimeOfDay(0, 0, 0).toMillis())).setup().get()
        diary.presenter.diaryItemClickInteractor.navigator.openTrainingDetails(Timestamp.now(), DisplayState.SINGLE, null)
        val onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        onboarding.findViewById<View>(R.id.get_started_button).performClick()
        val training = Robolectric.buildActivity(TrainingDetailsActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        idle()
        return training
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = runBlocking {
        val json = """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","type":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["Hands under shoulders"]}"""
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Written by the default uncaught-exception handler on whichever thread failed, and checked by
     * waitFor.
     */
    private var crash: Throwable? = null

    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /**
     * Up to 1000 rounds, each advancing the looper clock by 100 ms and sleeping 30 ms. A caught
     * crash ends the wait at once, ahead of the condition.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(30)
        }
        assertTrue("timed out", condition())
    }
}
