/*
 * Runs the training day screen end to end in Robolectric: picking activities in the library and
 * saving them, row selection and marking done, set text under each display density, the player and
 * editor round trips, a finished day reopened from the diary, and the diary's paging and Today
 * icon. Activity definitions are seeded through the app's own mapper, and the started intents are
 * handed from one screen to the next by building each new activity from the intent its predecessor
 * started. Loading runs on background threads, so waitFor advances the main looper in 50 ms steps
 * and rethrows any crash the default handler kept. Results are checked in the views and straight
 * in the actinst table.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.aldeno.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter.DisplayState
import velrato.android.aldeno.presentation.screen.search.view.storeActivityDefinition
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import java.time.Duration

/** C7: a training day in the diary gets an activity picked in the library; it is saved on that day and listed. */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsActivityTest {

    @Test
    fun `an activity picked in the library is saved on the day and listed on the training day`() {
        // Push-up is the activity picked below; Bench press has to exist before the onboarding's
        // preview can show it.
        seedDefinition(4711, "Push-up")
        seedDefinition(190, "Bench press") // the density preview's example activity
        val diary = openDiaryOnToday()
        // A tap on a day in the diary; the first time, the list density is chosen before the day opens.
        diary.presenter.diaryItemClickInteractor.navigator.openTrainingDetails(Timestamp.now(), DisplayState.SINGLE, null)
        val onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        onboarding.findViewById<View>(R.id.get_started_button).performClick()
        val trainingIntent = shadowOf(onboarding).nextStartedActivity
        assertEquals(TrainingDetailsActivity::class.java.name, trainingIntent.component!!.className)
        // The training screen is built from the intent the onboarding started, so it gets the same
        // extras the app passed.
        val training = Robolectric.buildActivity(TrainingDetailsActivity::class.java, trainingIntent).setup().get()
        idle()

        training.findViewById<View>(R.id.add_fab).performClick()
        val browserStart = shadowOf(training).nextStartedActivityForResult
        assertEquals(ActivityBrowserActivity::class.java.name, browserStart.intent.component!!.className)
        // The library is built from the intent the training screen started for a result, with the
        // same request code and flow extras.
        val browser = Robolectric.buildActivity(ActivityBrowserActivity::class.java, browserStart.intent).setup().get()
        val results = browser.findViewById<RecyclerView>(R.id.list)
        waitFor { (results.adapter?.itemCount ?: 0) > 0 }
        // Laying the list out creates its rows; without it childCount stays 0.
        results.layout(0, 0, 1080, 1920)
        // single fails the test if Push-up appears in no row or in more than one.
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.name).text.toString() == "Push-up" }
        row.findViewById<CheckBox>(R.id.checkbox).performClick()
        browser.findViewById<View>(R.id.action_button).performClick()
        idle()
        val browserResult = shadowOf(browser)
        assertTrue(browser.isFinishing)
        assertEquals(Activity.RESULT_OK, browserResult.resultCode)

        // receiveResult delivers the library's result code and intent to the training screen as
        // onActivityResult.
        shadowOf(training).receiveResult(browserStart.intent, browserResult.resultCode, browserResult.resultIntent)
        // Saving runs in the background, so the database is polled until a row for today appears.
        waitFor { savedDefinitionIds().isNotEmpty() }
        assertEquals(listOf(4711L), savedDefinitionIds())
        val list = training.findViewById<RecyclerView>(R.id.list)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).toString(), texts(list).contains("Push-up"))
    }

    @Test
    fun `an activity row shows its name over its equipment, and Mark as done stores it done and leaves select mode`() {
        seedDefinition(4711, "Push-up")
        val training = openTodayWith(4711)
        // rows keeps only rows with a thumbnail, so single means exactly one activity is listed.
        val row = rows(training).single()
        assertEquals("Push-up", row.findViewById<TextView>(R.id.name).text.toString())
        // "Mat" is the seeded definition's equipment.
        assertEquals("Mat", row.findViewById<TextView>(R.id.subtitle).text.toString())

        row.performLongClick() // selects the row; the bottom menu offers the done action
        idle()
        assertTrue(rows(training).single().findViewById<CheckBox>(R.id.checkbox).run { isShown && isChecked })
        textView(training.findViewById(R.id.bottom_menu), "Mark as done").performClick()
        // doneFlags reads done from every non-deleted row, so [1] means the one row is now stored
        // as done.
        waitFor { doneFlags() == listOf(1) }
        waitFor { !training.findViewById<View>(R.id.bottom_menu).isShown } // the selection is done with
    }

    @Test
    fun `Select all in select mode selects every activity of the day`() {
        seedDefinition(4711, "Push-up")
        seedDefinition(4712, "Squat")
        val training = openTodayWith(4711, 4712)
        rows(training).first().performLongClick() // select mode with the one row
        idle()
        training.findViewById<View>(R.id.select_all_checkbox).performClick()
        idle()
        // The title counts selected rows against all rows of the day: both Push-up and Squat.
        assertEquals("2 of 2 selected", training.findViewById<TextView>(R.id.bottom_menu_title).text.toString())
        assertTrue(rows(training).all { it.findViewById<CheckBox>(R.id.checkbox).isChecked })
    }

    @Test
    fun `a row shows its sets as the display density asks, with their weights in Advanced`() {
        seedDefinition(4711, "Push-up")
        val training = openTodayWith(4711)
        // The lambda reads the single row again on each call, so it sees the row after the reload.
        val sets = { rows(training).single().findViewById<TextView>(R.id.description).text.toString() }
        // The seeded reps [12,10,8] become "12x, 10x, 8x" in the default density.
        assertEquals("12x, 10x, 8x", sets())
        TrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.ADVANCED) // as Settings -> Training saves it
        // The screen is told to reload so it reads the newly saved density.
        training.presenter.loadItems(false)
        // In Advanced each set also gets " - kg" after its reps, since no weight was entered.
        waitFor { sets() == "12x - kg, 10x - kg, 8x - kg" }
    }

    @Test
    fun `the day reloads after the player, opened from a row's thumbnail, marked the activity done`() {
        seedDefinition(4711, "Push-up")
        val training = openTodayWith(4711)
        rows(training).single().findViewById<View>(R.id.thumbnail).performClick()
        val playerStart = shadowOf(training).nextStartedActivityForResult
        assertEquals(ActivityPlayerActivity::class.java.name, playerStart.intent.component!!.className)
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, playerStart.intent).setup().get()
        waitFor { player.findViewById<TextView>(R.id.activity_title).text.toString() == "Push-up" }
        player.findViewById<View>(R.id.checkmark_button).performClick()
        waitFor { doneFlags() == listOf(1) }
        // Finishing the player leaves its result code and intent, which are passed on to the
        // training screen.
        player.finish()

        shadowOf(training).receiveResult(playerStart.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        val progress = training.findViewById<TextView>(R.id.training_progress)
        // "1 / 1 done": one activity of one, after the reload picks up the done flag the player
        // stored.
        waitFor { progress.text.toString() == "1 / 1 done" }
    }

    @Test
    fun `a finished day reopened from the diary shows its activities and its finished state`() {
        seedDefinition(4711, "Push-up")
        // With the density saved, the diary's tap opens the day itself instead of the onboarding,
        // so its started intent can build TrainingDetailsActivity.
        TrainingSettingsDisplayDensityInteractor().saveDisplayDensity(DisplayDensity.DEFAULT) // chosen on the first day opened
        val training = openTodayWith(4711)
        training.findViewById<View>(R.id.finish_training_button).performClick()
        // The positive button of the latest AlertDialog is the one that marks everything done and
        // finishes the day.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick() // "Mark all as done"
        waitFor { shadowOf(training).peekNextStartedActivity() != null } // the training summary
        val diary = openDiaryOnToday()
        val days = diary.findViewById<RecyclerView>(R.id.list)
        // The layout runs inside the condition, so every poll creates views for the cards that
        // have loaded by then.
        waitFor { days.layout(0, 0, 1080, 1920); days.findViewById<View>(R.id.card) != null }
        days.findViewById<View>(R.id.card).performClick() // the day's entry, as the home's week passes it on too
        // The diary's started intent carries the day's extras, so the reopened screen loads the
        // finished day.
        val reopened = Robolectric.buildActivity(TrainingDetailsActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        waitFor { rows(reopened).isNotEmpty() }
        assertTrue(reopened.findViewById<View>(R.id.training_finished_label).isShown)
    }

    @Test
    fun `the diary lists its days in date order after the list scrolled and loaded the past`() {
        seedDefinition(4711, "Push-up")
        // Noon keeps the ±2-day shifts inside their calendar days. For example, -2 gives noon
        // minus 172,800,000 ms.
        val noon = Timestamp.now().noon().toMillis()
        // Each pair is a day offset and a done flag, inserted as raw rows for the current user
        // with definition 4711.
        for ((days, done) in listOf(-2 to 1, 2 to 0)) // one done two days back, one planned two days ahead
            CommonInjector.component().sqLiteDatabase().execSQL("INSERT INTO actinst (actdefid, user_id, done, kcal, deleted, timestamp, " +
                "modified, set_type, linked_to_next_in_order) VALUES (4711, ?, ?, 0, 0, ?, 0, 0, 0)", arrayOf(VelratoAppBase.prefs.getUserId(), done, noon + days * 86_400_000L))
        val diary = openDiaryOnToday()
        val list = diary.findViewById<RecyclerView>(R.id.list)
        // The list has items and the loader is hidden before the scroll, so the first page has
        // finished loading.
        waitFor { list.layout(0, 0, 1080, 1920); (list.adapter?.itemCount ?: 0) > 0 && !diary.findViewById<View>(R.id.loader).isShown }
        list.smoothScrollBy(0, 100) // the list's top is near, so the past page loads
        // Distinct day numbers of the day items, in list order; the scroll must add the day two
        // days back to today and the planned day.
        val days = { (list.adapter as DiaryAdapter).items.filterIsInstance<DiaryDayItem>().map { it.timestamp.dayOfMonth() }.distinct() }
        waitFor { days().size == 3 }
        // The expected days are worked out the same way from noon, so a month boundary gives the
        // same numbers on both sides.
        assertEquals(listOf(-2, 0, 2).map { Timestamp.fromMillis(noon + it * 86_400_000L).dayOfMonth() }, days())
    }

    @Test
    fun `the diary's Today button shows today's day number inside its calendar picture`() {
        val diary = openDiaryOnToday()
        assertEquals(Timestamp.now().dayOfMonth().toString(), diary.findViewById<TextView>(R.id.day_number).text.toString())
        // The picture and the number take the same accent tint, so the number reads only where the picture is open
        val picture = (diary.findViewById<ImageView>(R.id.menu_calendar_today).drawable as BitmapDrawable).bitmap
        // The picture's middle must be fully transparent (alpha 0) and its left edge fully opaque
        // (alpha 255), so the number shows only through the middle.
        assertEquals(0, Color.alpha(picture.getPixel(picture.width / 2, picture.height / 2)))
        assertEquals(255, Color.alpha(picture.getPixel(0, picture.height / 2)))
    }

    @Test
    fun `a row's tap opens the activity in the editor, on its sets`() {
        seedDefinition(4711, "Push-up")
        val training = openTodayWith(4711)
        rows(training).single().performClick()
        val editorStart = shadowOf(training).nextStartedActivityForResult
        assertEquals(ActivityEditorActivity::class.java.name, editorStart.intent.component!!.className)
        // 33 is the request code the training screen uses for the editor; 31 below is the one for
        // the library.
        assertEquals(33, editorStart.requestCode)
        // The editor starts on the sets field, passed as a serializable extra.
        assertEquals(ActivityEditorPresenter.InputFieldType.SET, editorStart.intent.getSerializableExtra("extra_selected_input_field"))
    }

    @Test
    fun `the list's Add activities button opens the library`() {
        seedDefinition(4711, "Push-up")
        val training = openTodayWith(4711)
        textView(training.findViewById(R.id.list), "Add activities").performClick()
        val browserStart = shadowOf(training).nextStartedActivityForResult
        assertEquals(ActivityBrowserActivity::class.java.name, browserStart.intent.component!!.className)
        assertEquals(31, browserStart.requestCode)
    }

    @Test
    fun `the first run's density choice shows the example activity, definition 190`() {
        seedDefinition(190, "Bench press") // as the definitions sync stores it
        // Built with Robolectric's default intent and no extras, as the onboarding is started on
        // first use.
        val onboarding = Robolectric.buildActivity(TrainingDetailsOnboardingActivity::class.java).setup().get()
        waitFor { onboarding.findViewById<TextView>(R.id.activity_title).text.toString() == "Bench press" }
    }

    /** Today's training day (as Navigator.openTrainingDetails opens it) with the activities picked in the library. */
    private fun openTodayWith(vararg definitionIds: Long): TrainingDetailsActivity {
        // A training screen for now, in the SINGLE display state, with the extras the screen
        // reads.
        val training = Robolectric.buildActivity(TrainingDetailsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TrainingDetailsActivity::class.java)
            .putExtra("extra_timestamp", Timestamp.now()).putExtra("extra_display_state", DisplayState.SINGLE)).setup().get()
        // Hands the ids to the presenter as a library selection would, which skips the browser
        // screen.
        training.presenter.addActivities(ActivityBrowserResult.Selection(ActivityFlowConfig.Builder().build(), definitionIds.toList()))
        // Returns once the list shows one activity row per requested id.
        waitFor { rows(training).size == definitionIds.size }
        return training
    }

    /**
     * Each call lays the list out again, then drops children without a thumbnail, such as the "Add
     * activities" button.
     */
    private fun rows(training: TrainingDetailsActivity): List<View> = training.findViewById<RecyclerView>(R.id.list).let { list ->
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.thumbnail) != null }
    }

    /**
     * Depth-first search for a view whose text equals text. A failing branch's error is turned
     * into null by runCatching, so firstNotNullOf moves on to the next child. If no child matches,
     * firstNotNullOf throws, which fails the outer call or the test.
     */
    private fun textView(v: View, text: String): View = when {
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOf { runCatching { textView(v.getChildAt(it), text) }.getOrNull() }
        else -> error("no $text")
    }

    /**
     * done of every non-deleted actinst row, across all days, in the order the cursor returns
     * them.
     */
    private fun doneFlags(): List<Int> =
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT done FROM actinst WHERE deleted = 0", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }

    /** Today's activity rows as the app stored them: their definition ids. */
    private fun savedDefinitionIds(): List<Long> {
        // From today's midnight to the next midnight, 86,400,000 ms later; bounds are passed as
        // strings since rawQuery takes string arguments.
        val start = Timestamp.now().withTimeOfDay(0, 0, 0).toMillis()
        CommonInjector.component().sqLiteDatabase().rawQuery(
            "SELECT actdefid FROM actinst WHERE deleted = 0 AND timestamp >= ? AND timestamp < ?",
            arrayOf(start.toString(), (start + 86_400_000L).toString())
        ).use { c -> return generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
    }

    /** An activity definition as the definitions API sends it, stored by the app's own mapper. */
    private fun seedDefinition(id: Long, name: String) = assertEquals(1, storeActivityDefinition(
        """{"id":$id,"name":"$name","description":"Keep your back straight","url_id":"$id","addable":1,"thumb":"$id.jpg",
            "searchfield":"$name","equipment":"Mat","type":1,"uses_weights":1,"difficulty":1,"duration":0,"reps":[12,10,8],"instructions":["Hands under shoulders"]}"""))

    /**
     * Collects the text of every TextView below v, depth first.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The diary starts loading from today's midnight in millis.
     */
    private fun openDiaryOnToday(): DiaryActivity = Robolectric.buildActivity(DiaryActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
        DiaryActivity::class.java).putExtra("extra_start_load_date", Timestamp.now().withTimeOfDay(0, 0, 0).toMillis())).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A crash on any thread of the app, kept to fail the test with (the crash reporter has no handler to pass it on to here). */
    private var crash: Throwable? = null

    /**
     * Replaces the process-wide default handler before each test, so a crash on a background
     * thread is kept instead of lost.
     */
    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The app loads on background threads and answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        // Each of up to 600 passes first rethrows a kept crash. It then moves the main looper's
        // clock on by 50 ms, so delayed posts run, and sleeps 50 ms of real time so background
        // work can finish.
        repeat(600) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
