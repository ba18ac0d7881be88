/*
 * Drives the connections overview: the rows it lists, the Google sign-in start, the permission
 * request before any device search, and pairing the Go watch from a BLE scan. Each test builds the
 * activity with BLE support switched on, idles the main looper, then finds rows in the
 * RecyclerView by their name text. The tests grant or withhold permissions and feed scan results
 * through Robolectric shadows, then read started intents, the latest dialog and the stored MAC
 * address.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase

/** G1, G2, G3: the devices and connections overview, Google Fit sign-in and pairing the Go watch over BLE. */
@RunWith(RobolectricTestRunner::class)
class ConnectionOverviewActivityTest {

    /**
     * A getter, so every use fetches the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openOverview(): Activity {
        // BLE support is switched on before the activity is built, so the screen sees it from the
        // start.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // As Navigator.openConnectionOverview builds it.
        val activity = Robolectric.buildActivity(ConnectionOverviewActivity::class.java,
            Intent(app, ConnectionOverviewActivity::class.java)).setup().get()
        // Work the activity posted while starting runs before any row is read.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.connection_list)
        // AT_MOST with 20000 pixels lets the list lay out every row rather than one screen's
        // worth, because a RecyclerView has children only for the area it laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * first throws NoSuchElementException when no row has the name, which fails the test at the
     * lookup.
     */
    private fun row(activity: Activity, nameRes: Int): View = rows(activity).first {
        it.findViewById<TextView>(R.id.connection_name)?.text?.toString() == activity.getString(nameRes)
    }

    @Test
    fun `the overview lists the devices this phone can use and the Google Fit connection`() {
        // The flag is saved before openOverview, so it is set before the screen is built.
        VelratoAppBase.prefs.setBoolean("feature.enable_activity_calendar", true)
        val activity = openOverview()

        val names = rows(activity).mapNotNull { it.findViewById<TextView>(R.id.connection_name)?.text?.toString() }
        assertTrue(names.toString(), names.contains(activity.getString(R.string.neo_health_go_name)))
        // Section headers carry a title view instead of a connection name, which tells them apart
        // from device rows.
        val headers = rows(activity).mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }
        assertTrue(headers.toString(), headers.contains(activity.getString(R.string.devices)))
        assertTrue(headers.toString(), headers.contains(activity.getString(R.string.connections)))
        assertNotNull(rows(activity).firstOrNull { it.findViewById<View>(R.id.google_sign_in_button) != null })
    }

    @Test
    fun `connecting Google Fit starts the Google sign-in`() {
        VelratoAppBase.prefs.setBoolean("feature.enable_activity_calendar", true)
        // With location and activity recognition granted, the sign-in button can start the Google
        // screen directly without a permission request first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION)
        val activity = openOverview()

        // Clicks the sign-in row's button and returns the intent of the activity started for a
        // result; it fails the test if none was started.
        fun signIn(): Intent {
            rows(activity).first { it.findViewById<View>(R.id.google_sign_in_button) != null }
                .findViewById<View>(R.id.google_sign_in_button).performClick()
            idle()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertNotNull("the Google sign-in screen is started", started)
            return started.intent
        }

        signIn()
    }

    @Test
    fun `a denied permission leaves the device list without a search`() {
        // No permissions are granted here, so the switch has to ask for them first.
        val activity = openOverview()

        row(activity, R.string.neo_health_onyx_se_name).findViewById<View>(R.id.connection_switch).performClick()
        idle()
        val ask = shadowOf(activity).nextStartedActivityForResult
        // ACTION_REQUEST_PERMISSIONS is the action Activity.requestPermissions starts, so this
        // shows the system was asked.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.action)
        // The user denies, as the system's permission dialog answers.
        val names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // "@android:requestPermissions:" is the key Activity uses to route a permission answer to
        // onRequestPermissionsResult. Every requested name comes back as PERMISSION_DENIED.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", ask.requestCode, Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
        idle()

        // getLatestDialog may be null; comparing with true counts a missing dialog the same as a
        // closed one.
        assertFalse("no device search opens", ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun `Info of an unpaired device asks for the permission before any search`() {
        val activity = openOverview()

        row(activity, R.string.neo_health_go_name).findViewById<View>(R.id.connection_left_button).performClick()
        idle()

        // The safe call yields null when nothing was started, which fails the equality check.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
        assertFalse("no device search opens", ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun `pairing the Go watch scans for it, bonds the picked one and opens its settings`() {
        // With the Bluetooth permissions granted and the adapter enabled, the switch can go
        // straight to scanning.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        adapter.enable()
        val activity = openOverview()

        row(activity, R.string.neo_health_go_name).findViewById<View>(R.id.connection_switch).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("the BLE scanner is shown", dialog != null && dialog.isShowing)

        // The watch appears in the scan (and a device of another kind, which the Go's name pattern leaves out).
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val watch = adapter.getRemoteDevice("C0:FF:EE:00:00:01")
        shadowOf(watch).setName("NH-GO 0001")
        val other = adapter.getRemoteDevice("C0:FF:EE:00:00:02")
        shadowOf(other).setName("Other band")
        scanner.scanCallbacks.forEach {
            it.onScanResult(0, ScanResult(other, null, -60, 0L))
            it.onScanResult(0, ScanResult(watch, null, -50, 0L))
        }
        idle()
        val list = dialog.findViewById<ListView>(R.id.device_scanner_list)
        // One entry: the device named "Other band" is left out and only the watch is listed.
        assertEquals(1, list.adapter.count)
        // The ListView has children only after measure and layout, and the click goes to its first
        // child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        list.getChildAt(0).performClick()
        idle()

        // The picked watch's address is stored under the Go device's MAC key; an empty string is
        // the default when nothing was stored.
        assertEquals("C0:FF:EE:00:00:01", VelratoAppBase.prefs.getString("device.neo_health_go.mac_address", ""))
        // After bonding, the Go watch's settings screen is the next started activity.
        assertEquals(ZallaFenGoSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
