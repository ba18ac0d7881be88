/*
 * Checks that a ringing call reaches the paired Go watch as a call reminder, and that nothing is
 * forwarded when call reminders are off. ring first hands the receiver the phone-state broadcast,
 * which registers a call-state listener, then sets a ringing state on the telephony shadow so that
 * listener fires. The receiver responds by starting ZallaFenGoReminderService with stop and start
 * forwarding actions. The first test then runs that service with the last started intent and plays
 * the watch over GATT. It compares the first written packet with bytes built by
 * ShowMessageReminderPacket. The reminder pref flag alone separates the two tests.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.receiver.call

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.features.zallafen.domain.model.jstyle.common.protocol.JStyleProtocol
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.MessageReminderType
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.ShowMessageReminderPacket
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderService

/** G4: a ringing call is forwarded to the paired Go watch, as a message reminder packet over BLE. */
@RunWith(RobolectricTestRunner::class)
class ZallaFenGoIncomingCallReceiverTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val watchAddress = "C0:FF:EE:00:00:01"

    /**
     * Sets the telephony and BLE features, the phone-state and contacts permissions, an enabled
     * adapter, the watch address and the call-reminder flag.
     */
    private fun pairedWatchWithCallReminders(enabled: Boolean) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.enable()
        VelratoAppBase.prefs.setString("device.neo_health_go.mac_address", watchAddress)
        VelratoAppBase.prefs.setBoolean("device.neo_health_goenable.call.notification", enabled)
    }

    private fun ring(number: String) {
        // The broadcast comes before the state change, so the listener it registers is already in
        // place when the phone starts ringing.
        ZallaFenGoIncomingCallReceiver().onReceive(app, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING, number)
        // Idling runs the listener callbacks, which record their service starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a ringing call is sent to the paired watch as a call reminder`() {
        pairedWatchWithCallReminders(enabled = true)
        ring("0612345678")

        // Registering the listener first reports the idle state (hide any reminder), then the ringing call.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        // The whole list is compared, so an extra or missing start, or the two in the other order,
        // fails the test.
        assertEquals(listOf(ZallaFenGoReminderService.ACTION_STOP_FORWARDING, ZallaFenGoReminderService.ACTION_START_FORWARDING),
            started.map { it.action })
        // Only the last intent is checked in detail, since it carries the call type and the number
        // as the reminder text.
        assertEquals(ZallaFenGoReminderService::class.java.name, started.last().component!!.className)
        val call = started.last()
        assertEquals(MessageReminderType.CALL, call.getSerializableExtra(ZallaFenGoReminderService.EXTRA_TYPE))
        assertEquals("0612345678", call.getStringExtra(ZallaFenGoReminderService.EXTRA_MESSAGE))

        // The service connects to the watch and writes the first part of the reminder.
        Robolectric.buildService(ZallaFenGoReminderService::class.java, call).create().startCommand(0, 1)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val watch = shadowOf(adapter.getRemoteDevice(watchAddress))
        // The service handles its intent on its own worker thread.
        repeat(1500) { if (watch.bluetoothGatts.isEmpty()) Thread.sleep(20) }
        // The wait above ends silently after 1500 tries, so if no connection ever appears, this
        // single() is where the test fails.
        val gatt: BluetoothGatt = watch.bluetoothGatts.single()
        // The fake watch exposes the JStyle service with its write and notify characteristics, so
        // the service can find them once connected.
        val jstyle = BluetoothGattService(JStyleProtocol.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(JStyleProtocol.writeCharacteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        jstyle.addCharacteristic(write)
        val notify = BluetoothGattCharacteristic(JStyleProtocol.notifyCharacteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(JStyleProtocol.clientConfigDescriptorUuid, BluetoothGattDescriptor.PERMISSION_WRITE))
        jstyle.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(jstyle)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // The write is not polled for: the assertions run right after one idle of the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected bytes come from the packet class, built with the CALL type, the FIRST
        // ordinal and the number as text, so the test does not restate the wire layout.
        val expected = ShowMessageReminderPacket(MessageReminderType.CALL, ShowMessageReminderPacket.Ordinal.FIRST, "0612345678", 10).packet.bytes
        // Checking for null first gives a clear message when nothing was written, instead of an
        // array comparison against null.
        assertNotNull("a packet was written to the watch", shadowOf(gatt).latestWrittenBytes)
        assertArrayEquals(expected, shadowOf(gatt).latestWrittenBytes)
    }

    @Test
    fun `with call reminders off a ringing call is not forwarded`() {
        pairedWatchWithCallReminders(enabled = false)
        ring("0612345678")
        // nextStartedService is null when no start was recorded, so with the flag off neither the
        // stop nor the start action was sent.
        assertNull(shadowOf(app).nextStartedService)
    }
}
