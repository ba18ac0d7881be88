/*
 * Tests AccountSettingsActivity against a MockWebServer that accepts only PUTs to paths containing
 * /user/current and returns 404 for everything else. The refuse flag turns those PUTs into 404s
 * too. logIn stores the profile in VelratoAppBase.prefs, so the screen shows it without any server
 * load. Each test taps a row, fills the dialog Robolectric reports as the latest, and waits with
 * waitFor while the recorded requests and the view texts are read. find and texts walk view trees
 * to locate options and gather visible labels.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.start.HostedAldeno
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** K2: the account screen shows the member's profile; a new name or e-mail is sent to the platform and then shown, a new unit after its sync. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsActivityTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * The dispatcher reads this on the server's thread after a test sets it.
     */
    @Volatile private var refuse = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // "/user/current/email" also contains "/user/current", so e-mail PUTs are answered
                // the same way as profile PUTs.
                return if (request.method == "PUT" && request.path!!.contains("/user/current") && !refuse)
                    MockResponse().setHeader("Content-Type", "application/json").setBody("""{"statuscode":200,"result":true}""")
                else MockResponse().setResponseCode(404)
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
    fun `a new name is sent to the platform and shown`() {
        logIn()
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        idle()
        val nameRow = activity.findViewById<View>(R.id.name_view)
        // The failure message prints the row's texts.
        assertTrue(texts(nameRow).toString(), "Anna Berg" in texts(nameRow))
        assertTrue("annab" in texts(activity.findViewById(R.id.username_view)))

        // A second of clock separates the click from the activity's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the row drops double taps
        nameRow.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog opens filled with the stored first name.
        assertEquals("Anna", dialog.findViewById<EditText>(R.id.input_firstname).text.toString())
        dialog.findViewById<EditText>(R.id.input_firstname).setText("Anne")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { "Anne Berg" in texts(nameRow) }
        val put = requests.single { it.method == "PUT" }
        val body = put.body.readUtf8()
        // The new first name, the unchanged last name and the stored e-mail all travel in one PUT
        // body.
        assertTrue(body, body.contains("\"Anne\""))
        assertTrue(body, body.contains("\"Berg\""))
        assertTrue("the stored e-mail is sent as it reads: $body", body.contains("\"anna@example.com\""))
    }

    @Test
    fun `a new weight unit opens the syncing dialog, which closes when the sync ends`() {
        logIn()
        VelratoAppBase.prefs.saveFloat("profile.weight", 64.5f) // kg, as the user sync stores it
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        idle()
        val unitRow = activity.findViewById<View>(R.id.weight_unit_view)
        unitRow.performClick()
        idle()
        val unitDialog = ShadowDialog.getLatestDialog()
        // The unit dialog's option is found by its visible text.
        find(unitDialog.window!!.decorView, "lbs")!!.performClick()
        idle()
        val syncing = ShadowDialog.getLatestDialog()
        // The syncing dialog is a new dialog, not the unit dialog left open.
        assertTrue("the syncing dialog opens", syncing !== unitDialog && syncing.isShowing)

        waitFor { !syncing.isShowing }
        assertTrue(texts(unitRow).toString(), "lbs" in texts(unitRow))
        // 64.5 kg × 2.20462 gives 142.198, shown as 142.2 lbs.
        assertTrue("the weight is converted", "142.2 lbs" in texts(activity.findViewById(R.id.weight_view)))
    }

    @Test
    fun `a weight unit whose sync fails is put back with the weight`() {
        logIn()
        VelratoAppBase.prefs.saveFloat("profile.weight", 64.5f)
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        idle()
        activity.findViewById<View>(R.id.weight_unit_view).performClick()
        idle()
        // From here on, requests cannot connect, so the unit's sync fails.
        server.shutdown() // the sync can't reach the platform
        find(ShadowDialog.getLatestDialog().window!!.decorView, "lbs")!!.performClick()
        // The new unit shows at once, before the sync has failed.
        assertTrue("lbs" in texts(activity.findViewById(R.id.weight_unit_view)))
        waitFor { "kg" in texts(activity.findViewById(R.id.weight_unit_view)) }
        // The unit and the weight both go back to the stored kilograms.
        assertTrue(texts(activity.findViewById(R.id.weight_view)).toString(), "64.5 kg" in texts(activity.findViewById(R.id.weight_view)))
    }

    @Test
    fun `a new e-mail is sent, stored and shown`() {
        logIn()
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        val emailRow = activity.findViewById<View>(R.id.email_view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        emailRow.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.input_email).setText("anne@example.com")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { "anne@example.com" in texts(emailRow) }
        assertEquals("anne@example.com", VelratoAppBase.prefs.getEmail())
        // The query string is cut off before the path is compared.
        assertTrue(requests.any { it.method == "PUT" && it.path!!.substringBefore('?').endsWith("/user/current/email") })
    }

    @Test
    fun `an invalid e-mail shows the field error and is not sent`() {
        logIn()
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.email_view).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.findViewById<EditText>(R.id.input_email)
        // Has no dot after the at sign, which the dialog rejects before sending.
        input.setText("anna@example")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(activity.getString(R.string.email_invalid), input.error?.toString())
        // The dialog stays open and nothing is sent.
        assertTrue(dialog.isShowing && requests.none { it.method == "PUT" })
        assertEquals("anna@example.com", VelratoAppBase.prefs.getEmail())
    }

    @Test
    fun `a refused name change shows the error and keeps the name`() {
        logIn()
        // Set before the activity starts, so the name's PUT gets a 404.
        refuse = true
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        val nameRow = activity.findViewById<View>(R.id.name_view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        nameRow.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.input_firstname).setText("Anne")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val error = activity.getString(R.string.error_oops_something_went_wrong)
        // Waits for a new dialog whose texts include the generic error string.
        waitFor { ShadowDialog.getLatestDialog() !== dialog && error in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // Exactly one request reached the server, and it was the PUT.
        assertEquals("PUT", requests.single().method)
        assertTrue("Anna Berg" in texts(nameRow))
        // The stored first name is unchanged after the refusal.
        assertEquals("Anna", VelratoAppBase.prefs.getString("profile.firstname", ""))
    }

    @Test
    fun `the birth date picker opens on the stored birth date`() {
        logIn()
        // Stored as day-month-year, so the picker's year must read 1990.
        VelratoAppBase.prefs.saveString("profile.birthdate", "15-06-1990")
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingsActivity::class.java)).setup().get()
        val row = activity.findViewById<View>(R.id.birthday_view)
        // Idles so the picker dialog is shown, then reads the year from the latest dialog.
        val pickedYear = { idle(); ShadowDialog.getLatestDialog().findViewById<android.widget.DatePicker>(R.id.date_picker).year }
        row.performClick()
        assertEquals(1990, pickedYear())
        // The row's listener class (internal), for row 5.
        (Class.forName("velrato.android.aldeno.presentation.screen.settings.profile.view.AccountSettingsClickListener").getDeclaredConstructor(
            AccountSettingsActivity::class.java, Int::class.javaPrimitiveType).newInstance(activity, 5) as View.OnClickListener).onClick(row)
        // Opening through the listener directly must also start on the stored year.
        assertEquals(1990, pickedYear())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun find(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // Idles and sleeps 20 ms between checks until the 30-second deadline.
        while (!condition() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        idle()
        assertTrue("waited in vain; requests: ${requests.map { "${it.method} ${it.path}" }}", condition())
    }
}

/** Logged in as the log-in stores it, the profile as the user sync stores it (UserDataMapper), and the club row as the club download stores it. */
private fun logIn() {
    // Stores credentials and profile fields, including a full name kept apart from the first and
    // last names, writes club 12 and makes it primary.
    VelratoAppBase.prefs.saveEmail("anna@example.com")
    VelratoAppBase.prefs.savePassword("secret12")
    VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic)
    VelratoAppBase.prefs.saveInt("profile.userid", 7)
    VelratoAppBase.prefs.saveString("profile.username", "annab")
    VelratoAppBase.prefs.saveString("profile.firstname", "Anna")
    VelratoAppBase.prefs.saveString("profile.lastname", "Berg")
    VelratoAppBase.prefs.saveString("profile.fullname", "Anna Berg")
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    // Blocks until the club row is written, before any activity is built.
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
