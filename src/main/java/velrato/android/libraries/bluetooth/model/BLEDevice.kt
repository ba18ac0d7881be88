/*
 * Identifies a BLE peripheral by MAC address plus its GATT service, characteristic and descriptor
 * UUIDs.
 */
package velrato.android.libraries.bluetooth.model

import java.util.UUID

data class BLEDevice(val macAddress: String,
                val serviceUUID: UUID,
                val transferCharacteristicUUID: UUID,
                val receiveCharacteristicUUID: UUID,
                val receiveDescriptorUUID: UUID
)
