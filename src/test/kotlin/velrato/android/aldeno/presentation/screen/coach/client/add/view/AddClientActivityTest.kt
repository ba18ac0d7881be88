/*
 * Walks AddClientActivity's two-step stepper through its visible Next and Complete buttons,
 * against a MockWebServer holding one queued member response. Before that, it stores the coach's
 * primary club in preferences and creates the coaching tables this build's database lacks. The
 * first test checks validation on step one, the field values in the POST body and the client
 * detail screen started afterwards. The second checks that the stored client row has dirty 0.
 * Every click is followed by idling the main looper, and waitFor polls for results that arrive
 * from background work.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.injection.CommonInjector
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/** J1: a coach adds a client in two steps (basic info, then address and bank) and the client is posted to the club. */
@RunWith(RobolectricTestRunner::class)
class AddClientActivityTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The app's API calls go to the test server; trimming the trailing slash keeps joined
        // paths from doubling it.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
        // What the club sync stores for the coach's primary club (ClubPrefsDataMapper)
        VelratoAppBase.prefs.saveLong("profile.primary_club", 7L)
        // The primary club's country and language, read from the same preferences as the id above.
        VelratoAppBase.prefs.saveString("primary_club.country_code", "NL")
        VelratoAppBase.prefs.saveString("primary_club.language", "nl")
        // FitnessDatabase creates the coaching tables only in builds with coaching features
        // (R.bool.has_coaching_features, false in this cma build): a coach build's tables.
        CommonInjector.component().sqLiteDatabase().let { db ->
            listOf(CoachClientTable(), MedicalInfoTable(), MemberNoteTable(), MemberPermissionsTable()).forEach { it.createTable(db) }
        }
    }

    @After
    fun tearDown() {
        // Cleared so other tests do not reach a server that has shut down.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `the new client is checked, posted to the club and its detail opens`() {
        // One response is queued, so exactly one member POST is expected; member_id 501 is the new
        // client's id in the answer.
        server.enqueue(MockResponse().setBody("""{"status":{"code":200},"result":{"member_id":501}}"""))
        val activity = start()

        // An empty form stays on the first step with the name errors shown
        next(activity)
        // Index 0 is the first step. A failed check leaves the stepper there and puts an error on
        // each empty name field.
        assertEquals(0, activity.currentStepPosition)
        assertNotNull(activity.findViewById<EditText>(R.id.first_name_field).error)
        assertNotNull(activity.findViewById<EditText>(R.id.last_name_field).error)

        activity.findViewById<EditText>(R.id.first_name_field).setText("Ann")
        activity.findViewById<EditText>(R.id.last_name_field).setText("Bakker")
        // With the names filled, a malformed address alone still keeps the form on step 0.
        activity.findViewById<EditText>(R.id.email_field).setText("not-an-address")
        next(activity)
        assertEquals(0, activity.currentStepPosition)
        assertNotNull(activity.findViewById<EditText>(R.id.email_field).error)

        activity.findViewById<EditText>(R.id.email_field).setText("ann@example.com")
        next(activity)
        // A valid address lets Next move the stepper to index 1.
        assertEquals(1, activity.currentStepPosition)

        // The second step is a fragment taken from the stepper's adapter; requireView throws if
        // its view has not been created yet.
        val step = (activity.findViewById<com.stepstone.stepper.StepperLayout>(R.id.stepperLayout).adapter.findStep(1) as androidx.fragment.app.Fragment).requireView()
        step.findViewById<EditText>(R.id.street_name).setText("Kerkstraat 1")
        step.findViewById<EditText>(R.id.city).setText("Utrecht")
        step.findViewById<EditText>(R.id.account_number).setText("NL91ABNA0417164300")
        step.findViewById<EditText>(R.id.account_holder).setText("A. Bakker")
        // On step 1 the helper presses Complete, which sends the client.
        next(activity)

        // Waits up to 30 s for the POST; a null on timeout fails at !!.
        val request = server.takeRequest(30, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        // encodedPath leaves out any query string.
        assertEquals("/api/v0/member", request.requestUrl!!.encodedPath)
        val body = request.body.readUtf8()
        // Each typed value must appear in the body, and the body serves as the failure message.
        listOf("Ann", "Bakker", "ann@example.com", "Kerkstraat 1", "Utrecht", "NL91ABNA0417164300", "A. Bakker")
            .forEach { assertEquals(body, true, body.contains(it)) }

        // nextStartedActivity is consumed when read. The extra defaults to false, so a missing
        // extra fails the check.
        waitFor { shadowOf(activity).nextStartedActivity }.let {
            assertEquals(CoachClientDetailActivity::class.java.name, it.component!!.className)
            assertEquals(true, it.getBooleanExtra("show_client_invitation_dialog", false))
        }
    }

    @Test
    fun `the posted client is stored as synced`() {
        server.enqueue(MockResponse().setBody("""{"status":{"code":200},"result":{"member_id":501}}"""))
        val activity = start()
        activity.findViewById<EditText>(R.id.first_name_field).setText("Ann")
        activity.findViewById<EditText>(R.id.last_name_field).setText("Bakker")
        activity.findViewById<EditText>(R.id.email_field).setText("ann@example.com")
        // Step two is left blank: the first press moves to it and the second press is Complete.
        next(activity)
        next(activity)

        waitFor { shadowOf(activity).nextStartedActivity }
        // Exactly one client row, with dirty 0 after the post succeeded; use closes the cursor.
        CommonInjector.component().sqLiteDatabase().rawQuery("SELECT dirty FROM coach_client", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }

    private fun start(): AddClientActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() runs the lifecycle to resume, and the idle lets posted start-up work finish.
        val activity = Robolectric.buildActivity(AddClientActivity::class.java, Intent(app, AddClientActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun next(activity: Activity) {
        // The label follows the step: Complete on index 1, Next otherwise. A missing button fails
        // at !!.
        val label = if ((activity as AddClientActivity).currentStepPosition == 1) "Complete" else "Next"
        findButton(activity.window.decorView, label)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findButton(view: View, text: String): Button? = when {
        // Only a shown button matches, so buttons of steps not on screen are passed over. The
        // search is depth-first and returns the first match.
        view is Button && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findButton(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Runs up to 600 rounds of idling and a 50 ms sleep, about 30 s, and returns the first
     * non-null value; otherwise it throws AssertionError.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
