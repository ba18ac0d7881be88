/*
 * Tests UserPrivacySettingsActivity against a MockWebServer that answers the privacy GET with a
 * fixed set of choices, answers a PUT with success, and returns 404 for any other path. Every
 * request is recorded, so the tests can read the PUT's path and JSON body after the screen closes.
 * putGate can hold the PUT's answer back, which lets the second test pause the activity while the
 * save is in flight. waitFor pumps the main looper until a condition holds or 30 seconds pass, and
 * lists the requests seen when it fails. logIn stores credentials and writes the club row before
 * any activity is built.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.view

import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** K4: the privacy settings show the member's choices from user/current/privacy; a row's new choice is saved with PUT and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class UserPrivacySettingsActivityTest {

    private val server = MockWebServer()
    /**
     * The dispatcher adds to this list on the server's thread while the test reads it on its own
     * thread, hence a thread-safe list.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /** When set, the PUT is answered only once it opens. */
    @Volatile private var putGate: CountDownLatch? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return when {
                    // Any path other than the privacy endpoint gets 404, GET or PUT alike.
                    !request.path!!.contains("/user/current/privacy") -> MockResponse().setResponseCode(404)
                    // With a gate set, the PUT waits up to 30 seconds for it to open. The await's
                    // result is ignored, so a timeout still answers with success. With no gate, it
                    // answers at once.
                    request.method == "PUT" -> putGate?.await(30, TimeUnit.SECONDS).let { json("""{"statuscode":200,"result":true}""") }
                    else -> json("""{"statuscode":200,"result":{"user_privacy_settings":{
                        "visible_name":"visible","view_profile":"people_i_follow","can_send_messages_and_buddy_invites":"nobody",
                        "view_progress_pictures":"people_i_follow","view_nutrition":"people_i_follow","view_progress_and_challenges":"people_i_follow",
                        "view_followers_and_following":"everyone_of_my_club","view_exercises":"followers_of_followers","visible_on_leaderboard":"not_visible"}}}""")
                }
            }
        }
        server.start()
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the privacy choices are shown and a changed choice is saved`() {
        logIn()
        val activity = Robolectric.buildActivity(UserPrivacySettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserPrivacySettingsActivity::class.java)).setup().get()
        val visibleName = activity.findViewById<TextView>(R.id.visible_name_value)
        // Waits for the GET's values to reach the rows, then checks the rest.
        waitFor { visibleName.text == activity.getString(R.string.privacy_option_visible) }
        // Each stored value shows as its matching string resource; for example people_i_follow in
        // view_profile shows as privacy_option_people_i_follow.
        assertEquals(activity.getString(R.string.privacy_option_people_i_follow), activity.findViewById<TextView>(R.id.fit_profile_value).text)
        assertEquals(activity.getString(R.string.privacy_option_nobody), activity.findViewById<TextView>(R.id.post_and_folow_value).text)
        assertEquals(activity.getString(R.string.privacy_option_everyone_of_my_club), activity.findViewById<TextView>(R.id.followers_value).text)
        assertEquals(activity.getString(R.string.privacy_option_followers_of_followers), activity.findViewById<TextView>(R.id.activities_value).text)
        assertEquals(activity.getString(R.string.privacy_option_not_visible), activity.findViewById<TextView>(R.id.leaderboard_value).text)

        // The visible-name row offers its own options, the current one checked.
        activity.findViewById<android.view.View>(R.id.visible_name_holder).performClick()
        idle()
        // The options dialog is the latest one Robolectric has seen.
        val options = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radio_group)
        val labels = (0 until options.childCount).map { options.getChildAt(it) as RadioButton }
        assertEquals(activity.getString(R.string.privacy_option_visible), labels.single { it.isChecked }.text)
        labels.single { it.text == activity.getString(R.string.privacy_option_not_visible) }.performClick()
        idle()
        // The row shows the new choice as soon as it is picked, before anything is saved.
        assertEquals(activity.getString(R.string.privacy_option_not_visible), visibleName.text)

        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_save))
        waitFor { activity.isFinishing }
        // single() also asserts that exactly one PUT was sent.
        val put = requests.single { it.method == "PUT" }
        assertTrue(put.path, put.path!!.contains("/user/current/privacy"))
        // The body carries every setting under user_privacy_settings. view_profile is sent back
        // unchanged, as loaded.
        val sent = JSONObject(put.body.readUtf8()).getJSONObject("user_privacy_settings")
        assertEquals("not_visible", sent.getString("visible_name"))
        assertEquals("people_i_follow", sent.getString("view_profile"))
    }

    @Test
    fun `a save still ends when the screen is paused before the answer`() {
        logIn()
        // Set before the activity starts; only the PUT waits on it, so the load is not held back.
        putGate = CountDownLatch(1)
        val controller = Robolectric.buildActivity(UserPrivacySettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserPrivacySettingsActivity::class.java)).setup()
        val activity = controller.get()
        waitFor { activity.findViewById<TextView>(R.id.visible_name_value).text == activity.getString(R.string.privacy_option_visible) }
        activity.findViewById<android.view.View>(R.id.visible_name_holder).performClick()
        idle()
        val options = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radio_group)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }
            .single { it.text == activity.getString(R.string.privacy_option_not_visible) }.performClick()
        idle()

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_save))
        // The PUT has reached the server but is still held there, so the save is in flight.
        waitFor { requests.any { it.method == "PUT" } }
        // The answer is released while the activity is paused and is observed after it resumes.
        controller.pause()
        putGate!!.countDown()
        controller.resume()
        waitFor { activity.isFinishing }
        // The loading dialog must be closed once the screen finishes, even though the answer came
        // while the screen was paused.
        assertFalse(activity.loadingDialog!!.isShowing)
    }

    /**
     * JSON content type, so the response is read as JSON.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // Idles and sleeps 20 ms between checks until the 30-second deadline.
        while (!condition() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
        // The message lists every request's method and path, so a failed wait shows what the
        // server received.
        assertTrue("waited in vain; requests: ${requests.map { "${it.method} ${it.path}" }}", condition())
    }
}

/** Logged in as the log-in stores it, with the member's club row and primary club as the login sync's club download stores them. */
private fun logIn() {
    // Stores basic-auth credentials, writes club 12 to the database and makes it the primary club.
    VelratoAppBase.prefs.saveEmail("anna@example.com")
    VelratoAppBase.prefs.savePassword("secret12")
    VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic)
    // The mappers are set by hand on the ClubMapper, because nothing injects them here.
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    // Blocks until the club row is written, so the activity finds it when it starts.
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
