package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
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
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter.DisplayState
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import java.time.Duration

/** C7: a training day in the diary gets an activity picked in the library; it is saved on that day and listed. */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsActivityTest {

    @Test
    fun `an activity picked in the library is saved on the day and listed on the training day`() {
        seedDefinition(4711, "Push-up")
        seedDefinition(190, "Bench press") // the density preview's example activity
        val diary = Robolectric.buildActivity(DiaryActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiaryActivity::class.java)
            .putExtra("extra_start_load_date", Timestamp.now().withTimeOfDay(0, 0, 0).toMillis())).setup().get()
        // A tap on a day in the diary; the first time, the list density is chosen before the day opens.
        diary.presenter.diaryItemClickInteractor.navigator.openTrainingDetails(Timestamp.now(), DisplayState.SINGLE, null)
        val onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        onboarding.findViewById<View>(R.id.get_started_button).performClick()
        val trainingIntent = shadowOf(onboarding).nextStartedActivity
        assertEquals(TrainingDetailsActivity::class.java.name, trainingIntent.component!!.className)
        val training = Robolectric.buildActivity(TrainingDetailsActivity::class.java, trainingIntent).setup().get()
        idle()

        training.findViewById<View>(R.id.add_fab).performClick()
        val browserStart = shadowOf(training).nextStartedActivityForResult
        assertEquals(ActivityBrowserActivity::class.java.name, browserStart.intent.component!!.className)
        val browser = Robolectric.buildActivity(ActivityBrowserActivity::class.java, browserStart.intent).setup().get()
        val results = browser.findViewById<RecyclerView>(R.id.list)
        waitFor { (results.adapter?.itemCount ?: 0) > 0 }
        results.layout(0, 0, 1080, 1920)
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name).text.toString() == "Push-up" }
        row.findViewById<CheckBox>(R.id.checkbox).performClick()
        browser.findViewById<View>(R.id.action_button).performClick()
        idle()
        val browserResult = shadowOf(browser)
        assertTrue(browser.isFinishing)
        assertEquals(Activity.RESULT_OK, browserResult.resultCode)

        shadowOf(training).receiveResult(browserStart.intent, browserResult.resultCode, browserResult.resultIntent)
        waitFor { savedDefinitionIds().isNotEmpty() }
        assertEquals(listOf(4711L), savedDefinitionIds())
        val list = training.findViewById<RecyclerView>(R.id.list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).toString(), texts(list).contains("Push-up"))
    }

    /** Today's activity rows as the app stored them: their definition ids. */
    private fun savedDefinitionIds(): List<Long> {
        val start = Timestamp.now().withTimeOfDay(0, 0, 0).toMillis()
        CommonInjector.component().sqLiteDatabase().rawQuery(
            "SELECT actdefid FROM actinst WHERE deleted = 0 AND timestamp >= ? AND timestamp < ?",
            arrayOf(start.toString(), (start + 86_400_000L).toString())
        ).use { c -> return generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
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

    /** A crash on any thread of the app, kept to fail the test with (the crash reporter has no handler to pass it on to here). */
    private var crash: Throwable? = null

    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The app loads on background threads and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
