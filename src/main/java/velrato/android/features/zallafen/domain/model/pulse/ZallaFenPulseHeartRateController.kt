/*
 * Drives one heart rate session with the paired Pulse strap on top of a BluetoothDeviceInteractor.
 * start checks the connect permission and switches Bluetooth on, then connect hands a BLEDevice
 * built from the stored address to the interactor. The inner BLEListener turns interactor events
 * into Listener calls, each posted to the main thread. The flags reconnecting and stopRequested,
 * shared by start, stop and BLEListener, decide whether a failed or dropped link is retried or
 * reported. Call start from a coroutine, since enabling Bluetooth may wait up to ten seconds.
 */
package velrato.android.features.zallafen.domain.model.pulse

import android.Manifest
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.callbacks4.CallbackDispatcher
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.libraries.bluetooth.model.BLEDevice
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import java.util.UUID
import javax.inject.Inject

/**
 * Reads heart rates from the Pulse strap through the standard Bluetooth LE heart rate profile:
 * connect, enable notifications on the measurement characteristic, then every notification is one
 * reading. A dropped link is reconnected while [reconnecting] is set.
 */
class ZallaFenPulseHeartRateController @Inject constructor() {

    companion object {
        private val HEART_RATE_SERVICE: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
        private val HEART_RATE_MEASUREMENT: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
        private val HEART_RATE_CONTROL_POINT: UUID = UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    interface Listener {
        fun onConnectFailed()
        fun onStatusChanged(status: Int)
        fun onConnected()
        fun onDisconnected()
        fun onStopped()
        fun onReconnecting()
        fun onPermissionDenied()
    }

    @Inject lateinit var zallaFenPulse: ZallaFenPulse
    @Inject lateinit var context: Context

    var listener: Listener? = null

    /**
     * While set, a lost connection is followed by a new connect instead of a stop.
     */
    var reconnecting = false

    /**
     * Set by stop and cleared by start; while set, BLEListener ignores disconnects and never
     * starts a reconnect, so a link closed through stop stays closed.
     */
    private var stopRequested = false

    private val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }
    val bluetoothDeviceInteractor: BluetoothDeviceInteractor by lazy { BluetoothDeviceInteractor(context) }

    val bleListener = BLEListener()

    suspend fun start() {
        // Below Android S no runtime BLUETOOTH_CONNECT grant is needed.
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            listener?.onPermissionDenied()
            return
        }
        // Suspends until the adapter is on or the enabler gives up; a refused or timed-out
        // switch-on ends in onConnectFailed without any connect.
        if (!bluetoothEnabler.enableBluetooth()) {
            listener?.onConnectFailed()
            return
        }
        stopRequested = false
        connect()
    }

    private fun connect() {
        // Built anew on every connect, so a reconnect reads the MAC address stored at that moment;
        // the UUIDs fill the service, characteristic and descriptor slots the interactor uses to
        // switch on notifications.
        val bleDevice = BLEDevice(
            zallaFenPulse.macAddress,
            HEART_RATE_SERVICE,
            HEART_RATE_CONTROL_POINT,
            HEART_RATE_MEASUREMENT,
            CLIENT_CHARACTERISTIC_CONFIG,
        )
        bluetoothDeviceInteractor.connect(bleDevice, bleListener)
    }

    fun stop() {
        // Both flags change before the disconnect is requested, so the interactor's following
        // onDisconnected returns early in BLEListener instead of reporting a drop or reconnecting;
        // onStopped then arrives through the disconnect listener, at once when no link exists.
        stopRequested = true
        reconnecting = false
        bluetoothDeviceInteractor.disconnect(object : BluetoothDeviceInteractor.DisconnectListener {
            override fun onDisconnected() {
                bleListener.postToMainThread { listener?.onStopped() }
            }
        })
    }

    inner class BLEListener : BluetoothDeviceInteractor.Listener {
        override fun onConnecting() {
            if (reconnecting) {
                postToMainThread { listener?.onReconnecting() }
            }
        }

        /**
         * Nothing is reported here; listeners hear of the connection only through
         * onConnectedAndReady, once notifications are on.
         */
        override fun onConnected() {
        }

        override fun onConnectedAndReady() {
            postToMainThread { listener?.onConnected() }
        }

        override fun onConnectFailed() {
            if (reconnecting && !stopRequested) {
                postToMainThread { listener?.onReconnecting() }
                // Retries at once on the Bluetooth callback thread, with no delay or attempt count
                // in this class; only stop ends the loop, by setting stopRequested and clearing
                // reconnecting.
                connect()
            } else {
                postToMainThread { listener?.onConnectFailed() }
            }
        }

        override fun onDisconnected() {
            if (stopRequested) {
                return
            }
            postToMainThread { listener?.onDisconnected() }
            // Example: with reconnecting set, a dropped link posts onDisconnected and
            // onReconnecting, and the new connect's onConnecting posts onReconnecting a second
            // time.
            if (reconnecting) {
                postToMainThread { listener?.onReconnecting() }
                connect()
            }
        }

        /**
         * Each notification of the measurement characteristic carries one heart rate; the
         * dispatcher reads it on the main thread and hands it to the listener.
         */
        override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
            Single.just(characteristic)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this, this@ZallaFenPulseHeartRateController, 5), OnErrorLogException())
        }

        /**
         * Runs the statement on the main thread so listener callbacks never run on the Bluetooth
         * callback thread.
         */
        fun postToMainThread(statement: () -> Unit) {
            Single.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ statement.invoke() }, OnErrorLogException())
        }
    }
}
