/*
 * Talks to a Bluetooth LE device: it sends a user profile built from gender, weight and height,
 * then publishes each reading the device notifies. measure reads the stored MAC, builds the
 * profile packet, closes any previous GATT client and connects a new one. The new client's
 * callback discovers services, enables notifications on the receive characteristic and sends the
 * profile to the transfer characteristic every 500 ms until a write callback arrives. Each
 * notification updates the last sync time and is pushed as a ZallaFenOnyxNewMeasurement to
 * ZallaFenOnyxMeasurementBus. bluetoothGatt is the single current connection; disconnect tears it
 * down and turns Bluetooth off.
 */
package velrato.android.features.zallafen.domain.model.onyx

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus
import velrato.android.features.zallafen.domain.model.onyx.request.write.UserProfilePacket
import velrato.android.features.zallafen.domain.model.onyx.request.write.UserProfilePacketFactory
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.logging.Logger
import java.util.UUID
import javax.inject.Inject

class ZallaFenOnyxController @Inject constructor() {
    @Inject lateinit var context: Context
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx
    @Inject lateinit var userProfilePacketFactory: UserProfilePacketFactory
    @Inject lateinit var measurementBus: ZallaFenOnyxMeasurementBus


    /**
     * The current connection. The resend loop compares its own gatt with this field, so replacing
     * or clearing the field stops a loop left over from an older connection.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Replaced on each measure call and read by the resend loop when it sends, so the latest
     * profile is the one written.
     */
    private var userProfilePacket: UserProfilePacket? = null
    private val bluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }

    /**
     * Disconnects and closes the GATT client, so the next measure opens a fresh connection, and
     * switches Bluetooth off.
     */
    fun disconnect() {
        // disconnect is called first, then close releases the client. Nulling the field also makes
        // a running resend loop stop at its identity check.
        if (bluetoothGatt != null) {
            bluetoothGatt?.disconnect()
            bluetoothGatt!!.close()
            bluetoothGatt = null
        }
        bluetoothEnabler.disableBluetooth()
    }

    private val bluetoothDeviceInteractor by lazy {
        BluetoothDeviceInteractor(context)
    }

    fun measure(gender: Gender?, weight: Int, height: Int): Boolean {
        // An empty string is the default when no MAC has been saved, and the check below treats
        // that as having no device.
        var macAddress = VelratoAppBase.prefs.getStringOrDefault("device.neo_health_onyx.mac_address", "")

        // gender must not be null. The packet is built before the MAC check, so it is replaced
        // even when measure returns false.
        userProfilePacket = userProfilePacketFactory.createUserProfilePacket(gender!!, weight, height)

        if (macAddress.isEmpty()) {
            Logger.logWithTag("Invalid MAC")
            return false
        }

        // When findDevice returns null, the code only logs and measure still returns true. So true
        // means a MAC was stored, not that a connection was started.
        bluetoothDeviceInteractor.findDevice(macAddress)?.let {
            // Any earlier client is closed before connecting, so only one GATT client stays open
            // per controller.
            bluetoothGatt?.apply {
                close()
                bluetoothGatt = null
            }

            Logger.logWithTag("Connect GATT")

            // autoConnect is false, so this is a direct connection attempt to the found device.
            bluetoothGatt = it.connectGatt(context, false, object : BluetoothGattCallback() {
                override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                    when (newState) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            Logger.logWithTag("Connected to GATT server.")

                            // Characteristics can only be looked up after discovery, so the rest
                            // of the setup waits for onServicesDiscovered.
                            bluetoothGatt!!.discoverServices()
                        }
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            Logger.logWithTag("Disconnected from GATT server.")
                            // Removing the loop is posted to the main-looper handler. The handler
                            // is null if discovery never succeeded, and then nothing is posted.
                            handler?.apply { post { profileRunnable?.let { removeCallbacks(it) } } }
                        }
                    }
                }

                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    // 0 is BluetoothGatt.GATT_SUCCESS; any other status only logs, and no profile
                    // is sent.
                    if (status == 0) {
                        Logger.logWithTag("onServicesDiscovered status: success")

                        val service = bluetoothGatt!!.getService(serviceUuid)
                        val characteristic = service.getCharacteristic(receiveCharacteristicUuid)

                        // Writing ENABLE_NOTIFICATION_VALUE to the configuration descriptor asks
                        // the device to notify. setCharacteristicNotification turns on local
                        // delivery to onCharacteristicChanged.
                        val descriptor = characteristic.getDescriptor(configDescriptorUuid)
                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

                        bluetoothGatt!!.writeDescriptor(descriptor)
                        bluetoothGatt!!.setCharacteristicNotification(characteristic, true)

                        // The handler and profileRunnable belong to this callback object, so each
                        // connection has its own loop on the main thread.
                        handler = Handler(Looper.getMainLooper())
                        // Resends the profile packet every 500 ms until a write is confirmed
                        profileRunnable = object : Runnable {
                            override fun run() {
                                // Stops the loop once measure or disconnect has replaced or
                                // cleared bluetoothGatt.
                                if (bluetoothGatt !== gatt) return
                                run {
                                    // With no profile packet nothing is written, but the loop
                                    // still reschedules itself.
                                    userProfilePacket?.apply {
                                        val data = payload

                                        Logger.logWithTag("Profile packet send")

                                        val service = gatt.getService(serviceUuid)
                                        val characteristic = service.getCharacteristic(
                                                transferCharacteristicUuid
                                        )
                                        characteristic.value = data

                                        // A write callback for this request reaches
                                        // onCharacteristicWrite, which cancels the pending repost.
                                        gatt.writeCharacteristic(characteristic)
                                    }
                                }

                                // The loop reschedules itself while this GATT is still current,
                                // stopping on disconnect or when a characteristic write callback removes it.
                                handler!!.postDelayed(this, 500)
                            }
                        }

                        // The first send runs right away, and later ones follow at 500, 1000, 1500
                        // ms and so on until a write callback removes the runnable.
                        handler!!.post(profileRunnable!!)
                    } else {
                        Logger.logWithTag("onServicesDiscovered status: failed")
                    }
                }

                private var handler: Handler? = null
                private var profileRunnable: Runnable? = null

                override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                    handler?.apply {
                        // Any characteristic write callback cancels the next resend, whatever its
                        // status.
                        removeCallbacks(profileRunnable!!)
                    }
                    super.onCharacteristicWrite(gatt, characteristic, status)
                }

                override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
                    // The raw bytes are published unparsed.
                    val data = characteristic.value
                    val now = Timestamp.factory.now()

                    // The last sync time is saved in milliseconds before the reading is published.
                    VelratoAppBase.prefs.saveLong("device.neo_health_onyx.last_sync", now.toMillis())
                    val message = ZallaFenOnyxNewMeasurement(data)
                    // The reading goes to the companion subject on ZallaFenOnyxMeasurementBus, not
                    // to the injected measurementBus instance.
                    ZallaFenOnyxMeasurementBus.newMeasurementSubject.onNext(message)
                }
            })

        } ?: run {
            Logger.logWithTag("Device not found.  Unable to connect.")
        }

        return true
    }

    companion object {
        /**
         * Each UUID joins a short prefix to one shared suffix; only the prefix differs between the
         * service, the two characteristics and the descriptor.
         */
        private val serviceUuid = UUID.fromString("0000fff0" + "-0000-1000-8000-00805f9b34fb")
        private val transferCharacteristicUuid = UUID.fromString("0000fff1" + "-0000-1000-8000-00805f9b34fb")
        private val receiveCharacteristicUuid = UUID.fromString("0000fff4" + "-0000-1000-8000-00805f9b34fb")
        private val configDescriptorUuid = UUID.fromString("00002902" + "-0000-1000-8000-00805f9b34fb")
    }
}
