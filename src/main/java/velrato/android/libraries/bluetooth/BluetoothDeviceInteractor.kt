/*
 * Wraps a single BluetoothGatt connection and its setup sequence. connect opens the GATT link, the
 * callback starts service discovery once connected, then enables notifications on the receive
 * characteristic and reports onConnectedAndReady when the descriptor write succeeds; after that,
 * writePacket may send data. The fields gatt, device and listener are shared between the public
 * calls and the callback, and are replaced on each connect. Only one connection exists per
 * instance, so a second connect drops the first, and callbacks of a replaced connection are
 * ignored.
 */
package velrato.android.libraries.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import velrato.android.libraries.bluetooth.model.BLEDevice
import velrato.android.libraries.bluetooth.model.Packet

/**
 * Holds one GATT connection to a [BLEDevice]: connects, switches on notifications of its receive
 * characteristic, writes packets to its transfer characteristic and reports to a [Listener].
 */
@SuppressLint("MissingPermission")
class BluetoothDeviceInteractor(private val context: Context) {

    interface Listener {
        fun onConnecting()
        fun onConnected()

        /** Notifications are on: packets can be written and answers arrive. */
        fun onConnectedAndReady() {}
        fun onConnectFailed()
        fun onDisconnected() {}

        /** A notification of the receive characteristic; by default handed to [onPacketReceived]. */
        fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
            onPacketReceived(characteristic)
        }

        fun onPacketReceived(characteristic: BluetoothGattCharacteristic) {}
    }

    interface DisconnectListener {
        fun onDisconnected()
    }

    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private var gatt: BluetoothGatt? = null
    private var device: BLEDevice? = null
    private var listener: Listener? = null
    private var disconnectListener: DisconnectListener? = null

    /** The device with this MAC address, or null when there is no adapter or the address is invalid. */
    fun findDevice(macAddress: String): BluetoothDevice? {
        // checkBluetoothAddress needs the upper-case colon form, for example 00:11:22:AA:BB:CC; a
        // lower-case or malformed address returns null before the adapter is asked.
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) return null
        return adapter?.getRemoteDevice(macAddress)
    }

    /** Connects to [device], closing any earlier connection of this interactor. */
    fun connect(device: BLEDevice, listener: Listener) {
        // Closing first means late callbacks of the old BluetoothGatt fail the identity check in
        // the callback and cannot reach the new listener.
        close()
        this.device = device
        this.listener = listener
        listener.onConnecting()
        val bluetoothDevice = findDevice(device.macAddress)
        // autoConnect is false, so this is a direct connection attempt; a missing device or a
        // SecurityException leaves newGatt null, and the listener hears onConnectFailed at once,
        // with no callback to follow.
        val newGatt = try {
            bluetoothDevice?.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE)
        } catch (e: SecurityException) {
            null
        }
        if (newGatt == null) {
            listener.onConnectFailed()
        } else {
            gatt = newGatt
        }
    }

    /** Writes [packet] to the transfer characteristic; false when not connected or refused. */
    fun writePacket(packet: Packet): Boolean {
        val gatt = gatt ?: return false
        val uuids = device ?: return false
        val characteristic = gatt.getService(uuids.serviceUUID)
            ?.getCharacteristic(uuids.transferCharacteristicUUID) ?: return false
        @Suppress("DEPRECATION")
        characteristic.value = packet.bytes
        @Suppress("DEPRECATION")
        return gatt.writeCharacteristic(characteristic)
    }

    /** Disconnects; [listener] hears when the link is down (at once when there is none). */
    fun disconnect(listener: DisconnectListener?) {
        val gatt = gatt
        if (gatt == null) {
            listener?.onDisconnected()
            return
        }
        disconnectListener = listener
        gatt.disconnect()
    }

    private fun close() {
        gatt?.close()
        gatt = null
    }

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Events from a GATT object that close() has released, or that a newer connect has
            // replaced, are dropped.
            if (gatt != this@BluetoothDeviceInteractor.gatt) return
            when {
                // A connected state with a non-success status matches neither branch and is
                // ignored.
                newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS -> {
                    listener?.onConnected()
                    if (!gatt.discoverServices()) listener?.onConnectFailed()
                }
                newState == BluetoothProfile.STATE_DISCONNECTED -> {
                    close()
                    val wasRequested = disconnectListener
                    disconnectListener = null
                    // A requested disconnect is reported as onDisconnected whatever its status; an
                    // unrequested drop counts as a clean disconnect only with GATT_SUCCESS,
                    // otherwise as a failed connection. The DisconnectListener hears last, after
                    // the main listener.
                    if (status == BluetoothGatt.GATT_SUCCESS || wasRequested != null) {
                        listener?.onDisconnected()
                    } else {
                        listener?.onConnectFailed()
                    }
                    wasRequested?.onDisconnected()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val uuids = device ?: return
            val characteristic = gatt.getService(uuids.serviceUUID)?.getCharacteristic(uuids.receiveCharacteristicUUID)
            val descriptor = characteristic?.getDescriptor(uuids.receiveDescriptorUUID)
            // Setup fails when discovery failed or when the service, the receive characteristic or
            // its descriptor is missing; the descriptor check also guarantees the characteristic
            // is not null.
            if (status != BluetoothGatt.GATT_SUCCESS || descriptor == null ||
                !gatt.setCharacteristicNotification(characteristic, true)) {
                listener?.onConnectFailed()
                return
            }
            // setCharacteristicNotification only enables local delivery; writing this value to the
            // descriptor asks the peripheral to send notifications, and onDescriptorWrite then
            // reports readiness.
            @Suppress("DEPRECATION")
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            @Suppress("DEPRECATION")
            if (!gatt.writeDescriptor(descriptor)) listener?.onConnectFailed()
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) listener?.onConnectedAndReady() else listener?.onConnectFailed()
        }

        @Deprecated("Deprecated in Android 13")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            listener?.onCharacteristicChanged(characteristic)
        }
    }
}
