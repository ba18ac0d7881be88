/*
 * Drives the member home's deep-link handler to offer the club's Wi-Fi, then reads the results off
 * Robolectric's WifiManager, toast and dialog shadows. openWifiDeepLink seeds the database and
 * preferences with a club, a weight metric and a logged-in account before building HomeActivity.
 * It idles the main looper after setup and after the link, so posted work has run. The middle test
 * bypasses the home: it wires WifiConnectInteractor by hand and lowers Build.VERSION.SDK_INT to P
 * to reach the pre-Q path. Each test sets the Wi-Fi flag itself on the one WifiManager field.
 */
package velrato.android.aldeno.data.wifi

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import velrato.android.aldeno.data.location.LocationSettingsController
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.permission.PermissionRequester

/** D5: the deep link /fitness/meraki/wifi, handled by the member home, offers the club's Wi-Fi to the system (a network suggestion). */
@RunWith(RobolectricTestRunner::class)
class WifiConnectInteractorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests set the Wi-Fi flag and read the added network suggestions through this manager.
     */
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Runs every task queued on the paused main looper; without it, work posted by the activity or
     * the link handler would not have run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The member home, logged in as the log-in stores it, handed the Wi-Fi deep link. */
    private fun openWifiDeepLink() {
        // The mapper's two sub-mappers are assigned by hand. The JSON model gives id 12, which the
        // primary-club preference below points at.
        val club = velrato.android.common.domain.model.club.ClubMapper().apply {
            clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
            clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
        }.fromJsonModel(velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
        // Blocks until the club is written, so it is stored before the home is created.
        velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        kotlinx.coroutines.runBlocking { // the weight metric's definition, as the login sync stores it: the home's progress card shows weight
            velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions(listOf(
                velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition("weight", "Weight",
                    velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType.WEIGHT,
                    "kg", "lbs", 1, 400, velrato.android.common.presentation.widget.picker.Increment(0.1f, "%.1f"), false, false))).execute()
        }
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic)
        // setup() takes the activity through create, start and resume.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, false)).setup().get()
        idle()
        home.deeplinkHandler.handleDeepLink(Uri.parse(app.getString(R.string.deeplink_scheme) + "://" + app.getString(R.string.deeplink_host) + "/fitness/meraki/wifi"), app.packageName)
        idle()
    }

    /**
     * Collects the text of every TextView under v, depth-first. Other leaf views add nothing, so
     * all of a dialog's strings can be searched.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun `the wifi deep link suggests the club network to the system`() {
        wifiManager.isWifiEnabled = true
        openWifiDeepLink()
        // single() fails unless exactly one suggestion was added.
        val suggestion = wifiManager.networkSuggestions.single()
        // A WifiConfiguration holds its SSID in double quotes, so a network named Club is expected
        // with the quotes around it.
        assertEquals("\"" + app.getString(R.string.wifi_ssid) + "\"", suggestion.wifiConfiguration.SSID)
        assertEquals(app.getString(R.string.wifi_suggestion_created), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `below Android Q a join that location turns down tells the listener it failed`() {
        val heard = mutableListOf<String>()
        // A bare activity hosts the location controller and its permission requester.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The interactor's fields are assigned directly here instead of being injected.
        val interactor = WifiConnectInteractor().apply {
            context = app
            wifiManager = this@WifiConnectInteractorTest.wifiManager
            connectivityManager = app.getSystemService(ConnectivityManager::class.java)
            locationSettingsController = LocationSettingsController().also {
                it.activity = activity
                it.permissionRequester = PermissionRequester().apply { this.activity = activity }
            }
        }
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is a static field, so the change would outlive the test; the finally block
        // restores it even if connect throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // Each callback records a label in call order, and the test expects the failure label
            // to be the only one.
            interactor.connect("Club", "secret12", object : WifiConnectInteractor.Listener {
                override fun onWifiDisabled() { heard += "wifi disabled" }
                override fun onNetworkConfigUpdating() { heard += "updating" }
                override fun onSuggestionAdded() { heard += "suggestion" }
                override fun onConnectionFailed() { heard += "failed" }
                override fun onConnected() { heard += "connected" }
                override fun onDisconnected() { heard += "disconnected" }
                override fun onUnsupportedVersion() { heard += "unsupported" }
            })
            // Idling runs the interactor's posted work before the level is restored and the list
            // is checked.
            idle()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf("failed"), heard)
    }

    @Test
    fun `with wifi off the deep link asks the user to turn it on and suggests nothing`() {
        // With Wi-Fi off, the link must show a dialog instead of adding a suggestion.
        wifiManager.isWifiEnabled = false
        openWifiDeepLink()
        assertTrue(wifiManager.networkSuggestions.isEmpty())
        // The dialog's whole view tree is searched for the enable prompt, which assumes
        // getLatestDialog is not null here.
        assertTrue(app.getString(R.string.wifi_please_enable) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
