package velrato.android.features.vod.presentation.screen.overview.view

import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.model.activitydefinition.ActivityCategory
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.injection.CommonInjector
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType

/** H1: the club's video workouts are listed by category, and a category chosen by deep link filters them. */
@RunWith(RobolectricTestRunner::class)
class VideoWorkoutOverviewActivityTest {

    @Test
    fun `club videos show in a collection per category and a yoga deep link lists the yoga video`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_video_workouts", true)
        seedClubVideo(501, "Sunrise flow", "yoga")
        seedClubVideo(502, "Power lift", "strength")

        // No filter: one collection per category, titled with the category's name.
        val overview = open(null)
        waitFor { texts(overview.findViewById(R.id.collection_holder)).contains("Sunrise flow") }
        val collections = texts(overview.findViewById(R.id.collection_holder))
        assertTrue(collections.toString(), collections.containsAll(listOf("Yoga", "Sunrise flow", "Strength", "Power lift")))
        assertEquals(View.VISIBLE, overview.findViewById<View>(R.id.search_bar).visibility)

        // As the deep link ?categories=yoga opens it: the yoga category is chosen and only its video is listed.
        val yoga = open(listOf(ActivityCategory.YOGA))
        waitFor { texts(yoga.findViewById(R.id.filtered_list)).contains("Sunrise flow") }
        assertTrue(texts(yoga.findViewById(R.id.filtered_list)).none { it == "Power lift" })
    }

    @Test
    fun `a club category without an analytics name is chosen in the filter sheet and lists its video`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_video_workouts", true)
        seedClubVideo(501, "Sunrise flow", "yoga")
        seedClubVideo(503, "Tabata burner", "hiit")
        val overview = open(null)
        waitFor { texts(overview.findViewById(R.id.collection_holder)).contains("Tabata burner") }

        overview.findViewById<View>(R.id.category_filter_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = overview.filterOptionFragment.requireView()
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 1920)
        ArrayList<View>().also { sheet.findViewsWithText(it, "HIIT", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        overview.filterOptionFragment.dialog!!.findViewById<View>(R.id.positive_button).performClick()

        waitFor { texts(overview.findViewById(R.id.filtered_list)).contains("Tabata burner") }
        assertTrue(texts(overview.findViewById(R.id.filtered_list)).none { it == "Sunrise flow" })
    }

    @Test
    fun `a club video tapped in the list opens with the buttons that start or plan it`() {
        VelratoAppBase.prefs.saveBoolean("feature.enable_video_workouts", true)
        seedClubVideo(501, "Sunrise flow", "yoga")
        // A second category, so the list opens as collections: with one, the first load races the auto-selected filter.
        seedClubVideo(502, "Power lift", "strength")
        val overview = open(null)
        waitFor { texts(overview.findViewById(R.id.collection_holder)).contains("Sunrise flow") }

        val detail = openDetail(overview, R.id.collection_holder, "Sunrise flow")

        // Today's video is offered to start now, and the plan button to put it on another day.
        waitFor { detail.findViewById<TextView>(R.id.action_button).text == detail.getString(R.string.start_workout) }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.plan_fab_button).visibility)
    }

    @Test
    fun `an on-demand video tapped in the list is planned as the on-demand videos' activity definition`() {
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic) // as the log-in stores it
        VelratoAppBase.prefs.saveBoolean("feature.enable_fitness_on_demand", true)
        VelratoAppBase.prefs.saveBoolean("feature.enable_fitness_on_demand_for_non_pro_users", true)
        // An on-demand video as the sync stores it, and definition 281509, which on-demand videos are planned as.
        VelratoAppBase.prefs.saveStringSet("video_on_demand.category_options_json", setOf("""{"ID":1,"code":"hiit","name":"HIIT"}"""))
        val db = CommonInjector.component().sqLiteDatabase()
        db.insert("video_on_demand_video", null, ContentValues().apply {
            put("remote_id", 1); put("name", "HIIT in 20 minutes"); put("duration", 1200); put("calories", 250)
            put("thumb_url", ""); put("search_field", "HIIT"); put("difficulty_id", 2); put("category_ids", "1")
        })
        seedClubVideo(281509, "Video workout", "hiit")
        val overview = open(null, VideoWorkoutContentType.VOD_VIDEO)
        waitFor { texts(overview.findViewById(R.id.filtered_list)).contains("HIIT in 20 minutes") }

        val detail = openDetail(overview, R.id.filtered_list, "HIIT in 20 minutes")
        waitFor { detail.findViewById<View>(R.id.plan_fab_button).visibility == View.VISIBLE }

        // The plan button, then OK on the calendar's day: the video is planned and the screen closes.
        detail.findViewById<View>(R.id.plan_fab_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_button).performClick()
        waitFor { detail.isFinishing }
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM actinst WHERE actdefid = ?", arrayOf("281509")))
        // Its external id is the video's remote id, which My plan joins to the video to show its name and open it.
        assertEquals("1", DatabaseUtils.stringForQuery(db, "SELECT external_activity_id FROM actinst WHERE actdefid = ?", arrayOf("281509")))
    }

    @Test
    fun `the toolbar shows the title the screen sets, not the app's name`() {
        val overview = open(null)
        assertEquals(overview.getString(R.string.videos), overview.findViewById<Toolbar>(R.id.toolbar).title.toString())
    }

    /** As NavigatorVideoWorkout opens the club's (or the on-demand) videos. */
    private fun open(categories: List<ActivityCategory>?, type: VideoWorkoutContentType = VideoWorkoutContentType.CLUB_VIDEO): VideoWorkoutOverviewActivity {
        val config = VideoWorkoutOverviewActivity.Config(type, null, categories, Timestamp.factory.now(), false)
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoWorkoutOverviewActivity::class.java)
            .putExtra(VideoWorkoutOverviewActivity.EXTRA_FLOW_DATA, config)
        return Robolectric.buildActivity(VideoWorkoutOverviewActivity::class.java, intent).setup().get()
    }

    /** Taps the video titled [title] in the list [listId] as a user does and opens the detail the tap starts. */
    private fun openDetail(overview: VideoWorkoutOverviewActivity, listId: Int, title: String): VideoWorkoutDetailActivity {
        var tapped = ArrayList<View>().also { overview.findViewById<View>(listId).findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single()
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        tapped.performClick()
        return Robolectric.buildActivity(VideoWorkoutDetailActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
    }

    /** A club video workout as the activity definitions API sends it, stored by the app's own mapper. */
    private fun seedClubVideo(id: Long, name: String, category: String) = runBlocking {
        val json = """{"id":$id,"name":"$name","url_id":"$id","addable":1,"searchfield":"$name","type":0,"difficulty":1,
            "duration":1800,"content_type":1,"external_content_id":"${id + 1000}","category":"$category"}"""
        val mapper = ActivityDefinitionMapper().apply { userDetails = UserDetails().apply { context = RuntimeEnvironment.getApplication() } }
        val definition = mapper.fromJsonModel(LoganSquare.parse(json, ActivityDefinitionJsonModel::class.java))
        assertEquals(1, ActivityDefinitionDataMapper().insertAll(listOf(definition)).toBlocking().value())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private var crash: Throwable? = null

    @Before
    fun keepCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }

    /** The videos load on background threads and answer on the main looper. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(600) {
            crash?.let { throw it }
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }
}
