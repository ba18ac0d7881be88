/*
 * Feeds the SDK's DeviceScanReceiver two intents in order: a scan start carrying a scan id, then a
 * device appearance wrapping a ScanResult. Each discovery-listener callback is recorded as a
 * string in one list. The first test checks that a broadcast-type advertisement yields only the
 * broadcast callback and leaves the receiver's devices empty. The second sets a config value,
 * reruns the first test's body and checks what ConfigHolder's config holds afterwards. Both tests
 * share the process-wide ConfigHolder and DeviceModelTable state.
 */
package app.compose.util

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.qingniu.qnble.scanner.ScanResult
import com.qn.device.listener.QNBleDeviceDiscoveryListener
import com.qn.device.out.QNBleDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qnsdk.core.impl.config.ConfigHolder
import qnsdk.core.impl.util.DeviceModelTable

/** The scale SDK's scan receiver: how an advertisement seen during a scan reaches the discovery listener. */
@RunWith(RobolectricTestRunner::class)
class DeviceScanReceiverTest {

    @Test
    fun `a broadcast scale is reported as one and not listed as a connectable device`() {
        // Callbacks append in call order, so the final equality also proves that no other recorded
        // callback fired; onDeviceDiscover would have added a "device <mac>" entry.
        val events = mutableListOf<String>()
        val listener = object : QNBleDeviceDiscoveryListener {
            override fun onBroadcastDeviceDiscover() { events += "broadcast" }
            override fun onStopScan() {}
            override fun onStartScan() {}
            override fun onDeviceDiscover(device: QNBleDevice?) { events += "device ${device!!.mac}" }
            override fun onKitchenDeviceDiscover() {}
            override fun onScanFail(code: Int) {}
        }
        DeviceModelTable.connectOther = 1
        val app = RuntimeEnvironment.getApplication()
        val receiver = DeviceScanReceiver(listener, Handler(Looper.getMainLooper()), app)
        // The scan-start intent is delivered before the appearance, as a scan begins before
        // devices are seen.
        receiver.onReceive(app, Intent("action_start_scan").putExtra("extra_scan_id", "qn-sdk-scan"))

        // Manufacturer data: internal model 00 01, advertisement type 120 (broadcast scale); record: 75.00 kg, state 2.
        val advert = SparseArray<ByteArray>().apply { put(0xFFFF, byteArrayOf(0, 1, 120)) }
        val scan = ScanResult("C0:FF:EE:00:00:0B", "QN-Scale", -55, byteArrayOf(0x1D, 0x4C, 2), advert)
        receiver.onReceive(app, Intent("action_device_appear").putExtra("extra_device_appear", scan))

        // Exactly one callback, the broadcast one, and nothing is added to devices below.
        assertEquals(listOf("broadcast"), events)
        assertEquals(0, receiver.devices.size)
    }

    @Test
    fun `a broadcast scale's body check state keeps the scan timeout set before`() {
        ConfigHolder.getInstance().config.a = 5000
        // Reusing the first test's body sends the same two intents after the value above has been
        // set.
        `a broadcast scale is reported as one and not listed as a connectable device`()
        // The value set before the scan is kept, and b reads 1 once the broadcast has been
        // handled.
        assertEquals(5000, ConfigHolder.getInstance().config.a)
        assertEquals(1, ConfigHolder.getInstance().config.b)
    }
}
