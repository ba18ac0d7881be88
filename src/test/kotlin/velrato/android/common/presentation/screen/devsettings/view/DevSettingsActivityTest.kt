/*
 * Checks that the act-as-user switch and user id entered in DevSettingsActivity come back in a
 * second instance of that screen, and are then sent as the act_as_user query parameter when
 * GrantAccessSettingsActivity calls the platform. A MockWebServer stands in for the platform.
 * startServer points HostedAldeno.apiBase at it before each test and stopServer clears it
 * afterwards, so the base address is in place before any activity is built. Basic-auth credentials
 * are stored first, as the log-in stores them.
 */
package velrato.android.common.presentation.screen.devsettings.view

import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.EditText
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.start.HostedAldeno
import java.util.concurrent.TimeUnit

/** K7: "act as user" set in the developer settings is kept, shown again, and sent with the platform requests. */
@RunWith(RobolectricTestRunner::class)
class DevSettingsActivityTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        // url("") ends in a slash; trimming it leaves a bare base address, so paths that start
        // with '/' don't produce a double slash.
        HostedAldeno.apiBase = server.url("").toString().trimEnd('/')
    }

    @After
    fun stopServer() {
        // apiBase outlives the test, so it is cleared before the server goes away; otherwise a
        // later test would keep the address of a server that is shut down.
        HostedAldeno.apiBase = null
        server.shutdown()
    }

    @Test
    fun `act as user is kept, shown again and sent with the next platform request`() {
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val app = RuntimeEnvironment.getApplication()
        val dev = Robolectric.buildActivity(DevSettingsActivity::class.java, Intent(app, DevSettingsActivity::class.java)).setup().get()
        dev.findViewById<CompoundButton>(R.id.devsettings_account_act_as_user).isChecked = true
        dev.findViewById<EditText>(R.id.devsettings_act_as_user_id).setText("42")
        // Runs the work the checked switch and the typed id posted to the main looper before the
        // screen is built again.
        shadowOf(Looper.getMainLooper()).idle()

        // A fresh instance has to read both values back from storage rather than from the first
        // instance's views.
        val again = Robolectric.buildActivity(DevSettingsActivity::class.java, Intent(app, DevSettingsActivity::class.java)).setup().get()
        assertTrue(again.findViewById<CompoundButton>(R.id.devsettings_account_act_as_user).isChecked)
        assertEquals("42", again.findViewById<EditText>(R.id.devsettings_act_as_user_id).text.toString())

        // Only one response is queued, which is enough for the single request awaited below;
        // access_until 0 means no grant.
        server.enqueue(MockResponse().setBody("""{"result":{"access_until":0}}"""))
        Robolectric.buildActivity(GrantAccessSettingsActivity::class.java, Intent(app, GrantAccessSettingsActivity::class.java)).setup()
        // takeRequest returns null after 30 seconds without a request, and error turns that into a
        // failure with a readable message.
        val request = server.takeRequest(30, TimeUnit.SECONDS) ?: error("no platform request")
        assertEquals("42", request.requestUrl!!.queryParameter("act_as_user"))
    }
}
