/*
 * Publishes the GATT service, write characteristic, notify characteristic and client configuration
 * descriptor UUIDs as static JVM fields.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.protocol

import java.util.UUID

open class JStyleProtocol {
    companion object {
        @JvmField
        val serviceUuid: UUID = fromShortUuid("0000fff0")
        @JvmField
        val writeCharacteristicUuid:UUID = fromShortUuid("0000fff6")
        @JvmField
        val notifyCharacteristicUuid:UUID = fromShortUuid("0000fff7")
        @JvmField
        val clientConfigDescriptorUuid:UUID = fromShortUuid("00002902");

        private fun fromShortUuid(shortUuid: String): UUID {
            // Appends the Bluetooth base UUID suffix, so "0000fff0" becomes
            // 0000fff0-0000-1000-8000-00805f9b34fb.
            return UUID.fromString(shortUuid + "-0000-1000-8000-00805f9b34fb")
        }
    }
}
