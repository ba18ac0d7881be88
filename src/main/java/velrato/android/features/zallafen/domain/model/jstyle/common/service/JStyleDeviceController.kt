/*
 * Sends requests to a device service by starting Android services with intents that subclasses
 * build from packets or from stored data.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import android.content.Context
import android.content.Intent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.features.zallafen.domain.model.jstyle.common.request.read.GetActivityForDayPacket
import velrato.android.libraries.bluetooth.model.Packet

abstract class JStyleDeviceController {

    /**
     * Resolved from the common injector when the controller is constructed.
     */
    val context: Context = CommonInjector.INSTANCE.getComponent().getContext()

    abstract fun buildIntent(data: String): Intent
    abstract fun buildPacketIntent(packet: Packet?): Intent
    abstract fun readStoredData(): String

    fun sendPacket(packet: Packet?) {
        startServiceWithIntent(buildPacketIntent(packet))
    }

    fun sendStoredData() : Boolean {
        val storedData = readStoredData()


        // Empty stored data starts nothing and returns false.
        return when {
            storedData.isNotEmpty() -> {
                val intent = buildIntent(storedData)
                startServiceWithIntent(intent)
                true
            }
            else -> false
        }
    }

    fun startServiceWithIntent(intent: Intent) {
        context.startService(intent)
    }

    fun requestActivitiesForDays(timestamp: Timestamp) {
        // Counts the days from timestamp to now plus one, capped at 29. The loop is inclusive, so
        // a timestamp three days ago gives 4 and sends packets for days 0 through 4, and the cap
        // allows at most 30 packets. A negative count sends none.
        val days = timestamp.daysBetween(Timestamp.now()) + 1
        val nonNegativeDays = when {
            days > 29 -> 29
            else -> days
        }

        var day = 0
        while (day <= nonNegativeDays) {
            sendPacket(GetActivityForDayPacket(day).packet)
            day++
        }
    }
}
