/*
 * Runs the heart-rate session service under Robolectric, against a shadowed Bluetooth strap and
 * against a MockWebServer websocket. The first test starts the service from the intent that start
 * queued. It plays the strap's side of a GATT connection by hand: connecting, offering a heart
 * rate service and sending one measurement. It then reads the result both from the state start
 * returned and from the foreground notification. The second test points the service's live
 * websocket URL at the mock server through a wrapped ResourceRetriever. It checks that the message
 * sent when the club share stops names the club the share was started for.
 */
package velrato.android.features.zallafen.domain.heartrate

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.Base64
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** G5 and S4 (heart rate): a live heart-rate session with the paired Pulse strap, shown in its foreground notification. */
@RunWith(RobolectricTestRunner::class)
class ZallaFenHeartRateSessionServiceTest {

    /**
     * Read through a getter, so each use fetches the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val strapAddress = "C0:FF:EE:00:00:07"

    /**
     * Up to 1500 rounds 20 ms apart, about 30 seconds, idling the main looper before each check.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Expands a 16-bit Bluetooth assigned number into a full UUID on the Bluetooth base UUID.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    @Test
    fun `a session with the paired Pulse strap runs in the foreground and shows the heart rate it receives`() {
        // Sets up Bluetooth LE support, the connect permission and an enabled adapter, then stores
        // the strap's address as the paired Pulse strap's MAC address pref.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        adapter.enable()
        VelratoAppBase.prefs.setString("device.neo_health_pulse.mac_address", strapAddress)

        // start queues the service's intent and returns the session state that the test polls
        // below.
        val states = ZallaFenHeartRateSessionService.start(app)
        val started = shadowOf(app).nextStartedService
        assertEquals(ZallaFenHeartRateSessionService::class.java.name, started.component!!.className)
        // Robolectric does not run the queued intent, so the service is built from it and given
        // one start command with flags 0 and start id 1.
        val service = Robolectric.buildService(ZallaFenHeartRateSessionService::class.java, started).create().startCommand(0, 1).get()

        waitFor("the foreground notification") { shadowOf(service).lastForegroundNotification != null }
        // The same id is used below to fetch the notification's text.
        assertEquals(192674, shadowOf(service).lastForegroundNotificationId)

        // The strap answers: connected, the heart rate service found, then one measurement of 72 bpm.
        val strap = shadowOf(adapter.getRemoteDevice(strapAddress))
        // The service's connect shows up as a BluetoothGatt on the shadowed device, and single()
        // also checks that there is exactly one.
        waitFor("the connection to the strap") { strap.bluetoothGatts.isNotEmpty() }
        val gatt: BluetoothGatt = strap.bluetoothGatts.single()
        // Built after the standard Heart Rate service. The measurement characteristic notifies and
        // carries the client configuration descriptor that enabling notifications writes, and the
        // control point is writable.
        val heartRate = BluetoothGattService(uuid("180d"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val measurement = BluetoothGattCharacteristic(uuid("2a37"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        measurement.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        heartRate.addCharacteristic(measurement)
        heartRate.addCharacteristic(BluetoothGattCharacteristic(uuid("2a39"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        // Makes the service discoverable and lets setCharacteristicNotification succeed for the
        // measurement.
        shadowOf(gatt).addDiscoverableService(heartRate)
        shadowOf(gatt).allowCharacteristicNotification(measurement)
        // Calls the service's own callback as the stack would on a successful connection.
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // The state is compared by its name, ACTIVATING, once the connection is reported.
        waitFor("the session to activate") { states.value.bluetoothSessionState.name == "ACTIVATING" }

        @Suppress("DEPRECATION")
        measurement.value = byteArrayOf(0x00, 72)
        @Suppress("DEPRECATION")
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, measurement)
        waitFor("the heart rate") { states.value.hrValue == 72 }

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(192674)
        assertNotNull(shown)
        val text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The notification's text is the failure message; it must end with the received rate.
        assertTrue(text, text.endsWith("72 BPM"))
    }

    @Test
    fun `a club share started for a club other than the selected one addresses its messages to that club`() {
        // Blocking queues hand the server's websocket events, which arrive on the server's own
        // threads, over to the test thread.
        val opened = LinkedBlockingQueue<Boolean>()
        val messages = LinkedBlockingQueue<String>()
        val server = MockWebServer()
        // The first request gets a websocket upgrade; the listener records the open and each text
        // message.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) = opened.put(true)
            override fun onMessage(webSocket: WebSocket, text: String) = messages.put(text)
            // Answers the client's close with the same code so the socket can finish closing.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(code, null) }
        }))
        // The token has three dot-separated parts; the middle one is base64url JSON without
        // padding that holds an exp claim.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"exp\":4102444800}".toByteArray())
        VelratoAppBase.prefs.setString("profile.heart_rate_access_token", "h.$claims.s")
        // Queues a start intent for club 42, which is handed to the service below.
        ZallaFenHeartRateSessionService.startClubShare(app, 42)
        // Built without an intent and only created, so the retriever can be swapped before any
        // start command runs.
        val service = Robolectric.buildService(ZallaFenHeartRateSessionService::class.java).create().get()
        val resources = service.resourceRetriever
        // Delegation forwards every other call to the original retriever; only the live websocket
        // URL is redirected to the mock server.
        service.resourceRetriever = object : ResourceRetriever by resources {
            override fun getString(resId: Int): String =
                if (resId == R.string.heart_rate_websocket_url_live) server.url("/").toString() else resources.getString(resId)
        }
        // Delivers the queued club-share intent as start id 1.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
        // poll returns null if nothing opens within 10 seconds, which fails the assertion.
        assertNotNull(opened.poll(10, TimeUnit.SECONDS))
        Thread.sleep(2000) // the client side takes the socket as open

        ZallaFenHeartRateSessionService.stopClubShare(app)
        // The stop intent is delivered to the same service instance as start id 2.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        // The first text message is expected within 10 seconds, and !! fails the test if none
        // came.
        val status = messages.poll(10, TimeUnit.SECONDS)!!
        // The message must carry club id 42, the club the share was started for.
        assertTrue(status, status.contains("\"club_id\":42"))
        server.shutdown()
    }
}
