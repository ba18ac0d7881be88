/*
 * Drives the watch service end to end under Robolectric. The test seeds preferences and metric
 * definitions, then sends a connect intent and a schedule-packet intent. It then plays the watch:
 * it exposes a fake GATT service, checks the request the service writes, and feeds back two
 * notification packets. The steps value the service stores in the bodymetrics table is read back
 * with a SQL select. The service works off the test thread, so each check polls through waitFor,
 * which idles the main looper between tries. A second test runs one packet straight through the
 * detailed-activity decoder.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.zallafen.domain.model.jstyle.common.protocol.JStyleProtocol
import velrato.android.features.zallafen.domain.model.jstyle.common.request.read.GetActivityForDayPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.DetailedActivityForDayDecoder
import velrato.android.libraries.bluetooth.model.Packet
import java.util.Calendar

/** G3: the Go service connects to the paired watch, asks for a day's activity and stores the steps the watch answers. */
@RunWith(RobolectricTestRunner::class)
class ZallaFenGoServiceTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val watchAddress = "C0:FF:EE:00:00:01"

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Packs a two-digit number as binary-coded decimal, with tens in the high nibble and units in
     * the low nibble: bcd(24) gives (2 shl 4) or 4 = 0x24.
     */
    private fun bcd(value: Int) = ((value / 10 shl 4) or (value % 10)).toByte()

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 20 ms between tries, so it waits
     * about 30 s of real time before failing with the given description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1500) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun stepsStored(): Float? {
        val query = SqlQueryBuilder().selectColumns("value").from("bodymetrics").where("type").equalTo("steps").build()
        // use closes the cursor. The first row's value is returned, or null while no steps row
        // exists yet, which is the condition waitFor polls on.
        return runBlocking { SelectDatabaseOperation(query).execute() }.use { if (it.moveToFirst()) it.getFloat(0) else null }
    }

    @Test
    fun `a day's steps read from the watch are stored as body metrics`() {
        // BLE is reported as supported and BLUETOOTH_CONNECT is granted before the adapter is
        // enabled and the service is asked to connect.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        adapter.enable()
        // The watch address and a user id are written to preferences before the service is
        // created.
        VelratoAppBase.prefs.setString("device.neo_health_go.mac_address", watchAddress)
        VelratoAppBase.prefs.putInt("profile.userid", 42)
        runBlocking {
            // One definition per metric type is inserted, numbered 0 to 4 by mapIndexed, so the
            // definitions are in place before any steps row is written.
            InsertBodyMetricDefinitions(listOf("steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep").mapIndexed { i, type ->
                BodyMetricDefinition(type, type, BodyMetricDefinition.UnitType.DIMENSION_LESS, "", "", i, 100000,
                    Increment.tenth(), false, false)
            }).execute()
        }

        // As ZallaFenGoController builds them: connect to the stored address, then queue today's activity request.
        val controller = Robolectric.buildService(ZallaFenGoService::class.java).create()
        val service = controller.get()
        val request = GetActivityForDayPacket(0).packet.bytes
        // The start ids 1 and 2 keep the order: connect first, then the packet. The packet is only
        // written after the connected callback is delivered further down.
        service.onStartCommand(Intent(app, ZallaFenGoService::class.java).setAction("action_connect")
            .putExtra("extra_mac_address", watchAddress), 0, 1)
        service.onStartCommand(Intent(app, ZallaFenGoService::class.java).setAction("action_schedule_packet")
            .putExtra("extra_packet", request), 0, 2)

        // single() also asserts that the connect action opened exactly one GATT connection to that
        // address.
        val gatt: BluetoothGatt = shadowOf(adapter.getRemoteDevice(watchAddress)).bluetoothGatts.single()
        val jstyle = BluetoothGattService(JStyleProtocol.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        jstyle.addCharacteristic(BluetoothGattCharacteristic(JStyleProtocol.writeCharacteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(JStyleProtocol.notifyCharacteristicUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(JStyleProtocol.clientConfigDescriptorUuid, BluetoothGattDescriptor.PERMISSION_WRITE))
        jstyle.addCharacteristic(notify)
        // The fake service must be discoverable, and notifications on its notify characteristic
        // allowed, before the connected callback is delivered.
        shadowOf(gatt).addDiscoverableService(jstyle)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        waitFor("the request to be written") { shadowOf(gatt).latestWrittenBytes != null }
        // The written bytes must equal the encoded request for day offset 0 exactly.
        assertArrayEquals(request, shadowOf(gatt).latestWrittenBytes)

        // The watch answers with yesterday's totals: 8765 steps, 4.32 km, 321 kcal, 75 active minutes.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val header = ByteArray(16).apply {
            // The year minus 2000 gives the two-digit year, and Calendar.MONTH is zero-based,
            // hence the +1. Month index 2, for example, is sent as bcd(3) = 0x03.
            this[0] = 0x07; this[3] = bcd(day.get(Calendar.YEAR) - 2000); this[4] = bcd(day.get(Calendar.MONTH) + 1)
            this[5] = bcd(day.get(Calendar.DAY_OF_MONTH))
            // Multi-byte values are big-endian: 0x22 * 256 + 0x3D = 8765.
            this[6] = 0x00; this[7] = 0x22; this[8] = 0x3D.toByte()                 // 8765
            this[12] = 0x00; this[13] = 0x7D; this[14] = 0x64                        // 32100 -> 321 kcal
        }
        val data = ByteArray(16).apply {
            this[0] = 0x07; this[6] = 0x00; this[7] = 0x01; this[8] = 0xB0.toByte()  // 432 -> 4.32 km
            this[9] = 0x00; this[10] = 75
        }
        // Header, then data, in that order. Each becomes the characteristic value and is delivered
        // as a change notification, and the looper is idled between them so posted work runs.
        for (packet in listOf(header, data)) {
            // The value setter and the two-argument onCharacteristicChanged are deprecated
            // platform APIs. The annotation only silences that warning.
            @Suppress("DEPRECATION")
            notify.value = packet
            @Suppress("DEPRECATION")
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
            idle()
        }

        waitFor("the steps to be stored") { stepsStored() != null }
        // Only the steps total is checked. Distance, kcal and active minutes are not read back.
        assertEquals(8765f, stepsStored()!!, 0.01f)
    }

    @Test
    fun `a day the watch holds no detailed records for decodes without a date`() {
        // Only bytes 0 and 6 are set, and every other byte stays zero.
        val empty = ByteArray(16).apply { this[0] = 0x43; this[6] = 0xFF.toByte() }
        // The decoder runs on its own here, with no service or Bluetooth involved.
        assertNull(DetailedActivityForDayDecoder().parsePackets(listOf(Packet(empty))).timestamp)
    }
}
