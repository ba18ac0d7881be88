/*
 * Opens the video workout detail screen under Robolectric with a Config extra, as the app's
 * navigator builds it. The lock test stores a logged-in profile, inserts one on-demand video and
 * waits until the pro button shows. It then checks that the video's name appears anywhere on
 * screen before it follows the button. The controls test calls setControlsVisible directly and
 * reads the play button's visibility at once. texts flattens the view tree into strings, and
 * waitFor polls the main looper for up to 30 seconds.
 */
package velrato.android.features.vod.presentation.screen.detail.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType

/** H1: a fitness-on-demand video opened by an unpaid member shows its details behind the pro lock; "learn more" opens the pro features. */
@RunWith(RobolectricTestRunner::class)
class VideoWorkoutDetailActivityTest {

    @Test
    fun `an on-demand video stays locked for an unpaid member and offers pro`() {
        // logged in, not pro
        VelratoAppBase.prefs.putString("profile.email", "ann@example.com")
        VelratoAppBase.prefs.putString("profile.password", "secret")
        // The video is stored before the screen opens, and toBlocking().value() waits for the
        // insert to finish; its ID 41 is the id the Config below asks for.
        InsertVideoOnDemandVideos(listOf(VideoOnDemandVideoJsonModel().apply {
            ID = 41
            name = "Core blast"
            description = "Twenty minutes for the core"
            duration = 1200
            images.thumb = "https://static.videohost.example/41.jpg"
        })).asSingle().toBlocking().value()

        val app = RuntimeEnvironment.getApplication()
        // as NavigatorVideoWorkout.openVideoWorkoutDetail starts it
        val intent = Intent(app, VideoWorkoutDetailActivity::class.java)
            .putExtra("extra_flow_data", VideoWorkoutDetailActivity.Config(41, VideoWorkoutContentType.VOD_VIDEO, false))
        val activity = Robolectric.buildActivity(VideoWorkoutDetailActivity::class.java, intent).setup().get()
        // The button becoming visible is the sign that the screen has bound the video, so the name
        // can then be searched.
        waitFor { activity.findViewById<View>(R.id.learn_more_pro_button).visibility == View.VISIBLE }
        // The texts of the whole window are the failure message, so a missing name shows what was
        // on screen instead.
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains("Core blast"))

        activity.findViewById<View>(R.id.learn_more_pro_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent the click started, which is checked by its class
        // name.
        assertEquals(ProFeaturesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `hiding the controls hides the play button`() {
        // No video is stored here; only the play button's response to hidden controls is checked.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoWorkoutDetailActivity::class.java)
            .putExtra("extra_flow_data", VideoWorkoutDetailActivity.Config(41, VideoWorkoutContentType.CLUB_VIDEO, false))
        val activity = Robolectric.buildActivity(VideoWorkoutDetailActivity::class.java, intent).setup().get()
        // Called directly on the activity, so the visibility is read without idling the looper.
        activity.setControlsVisible(false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.play_button).visibility)
    }

    /**
     * Works depth-first. A TextView, buttons included, gives its text; a ViewGroup gives its
     * children's texts in order; any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * When the 30 seconds run out, the looper is idled once more and the condition is checked a
     * last time. A late result still passes, and a miss fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }
}
