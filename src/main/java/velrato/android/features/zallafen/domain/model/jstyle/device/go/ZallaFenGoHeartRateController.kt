/*
 * Runs a Bluetooth LE heart-rate session with one JStyle device. start() checks the connect
 * permission and turns on Bluetooth, then connects through BluetoothDeviceInteractor, with
 * BLEListener receiving the link callbacks. When the link is ready, BLEListener sends the mode
 * command, waits for its acknowledgement, sends the start-measuring command, and treats the first
 * reading as activation. A timed loop from startReconnecting reads the shared flags connecting,
 * activatingMeasuring and connectionReady, and calls start() again when a phase stalls. Listener
 * callbacks are delivered on the Android main thread.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import android.Manifest
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.features.zallafen.domain.model.jstyle.common.protocol.JStyleProtocol
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.StartStopHeartRateMeasuring
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.TurnOnOffRealTimeHeartRateMode
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.libraries.bluetooth.model.BLEDevice
import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import net.openid.appauth.internal.Logger as AppAuthLogger
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.Single
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil

class ZallaFenGoHeartRateController @Inject constructor() {

    /**
     * Callbacks for the screen using this controller. Each one runs on the main thread, either
     * through postToMainThread or from inside the main-thread subscription in
     * onCharacteristicChanged.
     */
    interface Listener {
        fun onConnected()
        fun onReconnecting()
        fun onConnectFailed()
        fun onPermissionDenied()
        fun onMeasuringActivated()
        fun onMeasuringRequested()
        fun onMeasuringStopped()
        fun onHeartRateReceived(heartRate: Int)
    }

    @Inject lateinit var zallaFenGo: ZallaFenGo
    @Inject lateinit var context: Context

    var listener: Listener? = null

    private val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }
    val bluetoothDeviceInteractor: BluetoothDeviceInteractor by lazy { BluetoothDeviceInteractor(context) }
    /**
     * Passed to disconnect() once the start/stop-measuring acknowledgement arrives while
     * stopMeasuringPending is set.
     */
    var disconnectListener: BluetoothDeviceInteractor.DisconnectListener? = null

    val bleListener = BLEListener()

    var reconnectSubscription: Subscription? = null

    /**
     * The reconnect loop reads these phase flags on an io thread, and BLEListener and start()
     * write them from other threads. The flags are plain vars, so there is no locking between
     * those threads.
     */
    var connecting = false
    var activatingMeasuring = false
    var connectionReady = false
    var stopMeasuringPending = false
    /**
     * When set, onConnected and onConnectFailed start the reconnect loop instead of reporting a
     * plain connect or failure.
     */
    var reconnectRequested = false

    /**
     * On API 31 and above, BLUETOOTH_CONNECT must be granted or only onPermissionDenied fires. On
     * older APIs the check is skipped. This is suspend only so the reconnect loop can call it
     * inside runBlocking.
     */
    suspend fun start() {
        val hasPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                false
            } else {
                true
            }
        val permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)

        AppAuthLogger.debug("bluetoothlog: BLUETOOTH_CONNECT: $permissionStatus")

        if (!hasPermission) {
            listener?.onPermissionDenied()
        } else {
            val bluetoothEnabled = bluetoothEnabler.enableBluetooth()
            if (bluetoothEnabled) {
                // Clears the phase flags before each connect attempt, so a retry from the
                // reconnect loop starts from a clean state.
                connecting = false
                activatingMeasuring = false
                connectionReady = false
                val bleDevice = BLEDevice(
                    zallaFenGo.macAddress,
                    JStyleProtocol.serviceUuid,
                    JStyleProtocol.writeCharacteristicUuid,
                    JStyleProtocol.notifyCharacteristicUuid,
                    JStyleProtocol.clientConfigDescriptorUuid,
                )
                // The rest of the flow is driven by bleListener callbacks, which start with
                // onConnecting.
                bluetoothDeviceInteractor.connect(bleDevice, bleListener)
            } else {
                listener?.onConnectFailed()
            }
        }
    }

    /**
     * Cancels any earlier loop first, so at most one polling subscription lives in
     * reconnectSubscription.
     */
    private fun startReconnecting() {
        stopReconnecting()
        val pollInterval = 5
        var connectingAttempts = 0
        var activatingAttempts = 0
        // With a 5 s poll, connecting gets ceil(30/5) = 6 ticks (about 30 s) and activation gets
        // ceil(45/5) = 9 ticks (about 45 s) before start() is retried.
        val maxConnectingAttempts = ceil(30f / pollInterval).toInt()
        val maxActivatingAttempts = ceil(45f / pollInterval).toInt()

        // The first tick fires after 1 s, then one every 5 s, and each tick is handled on the io
        // scheduler.
        reconnectSubscription =
            Observable.interval(1, pollInterval.toLong(), TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    {
                        // A phase that is still running is only counted. Once its count reaches
                        // the limit, the later branches run instead.
                        if (connecting && connectingAttempts < maxConnectingAttempts) {
                            Logger.debug("HeartRateController : reconnect : already connecting : $connectingAttempts", null)
                            connectingAttempts++
                        } else if (activatingMeasuring && activatingAttempts < maxActivatingAttempts) {
                            Logger.debug("HeartRateController : reconnect : already activating measuring : $activatingAttempts", null)
                            activatingAttempts++
                        } else if (connectionReady) {
                            Logger.debug("HeartRateController : reconnect : connection ready", null)
                            stopReconnecting()
                        } else {
                            Logger.debug("HeartRateController : reconnect : start", null)
                            // Both counters reset so the retried start() gets a full grace period
                            // again.
                            connectingAttempts = 0
                            activatingAttempts = 0
                            // Blocks the io thread until start() returns, which happens after the
                            // connect request is issued.
                            runBlocking { start() }
                        }
                    },
                    OnErrorLogException(),
                )
    }

    fun stopReconnecting() {
        reconnectSubscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
                // Cleared only when an active subscription was cancelled. An already-finished
                // subscription stays referenced.
                reconnectSubscription = null
            }
        }
    }

    inner class BLEListener : BluetoothDeviceInteractor.Listener {
        override fun onConnecting() {
            // Marks the connect phase for the reconnect loop and tells the UI a connection is in
            // progress.
            connecting = true
            postToMainThread({ listener?.onReconnecting() })
        }

        override fun onConnected() {
            connecting = false

            if (reconnectRequested) {
                postToMainThread({ listener?.onMeasuringRequested() })
                startReconnecting()
            } else {
                postToMainThread({ listener?.onConnected() })
            }
        }

        /**
         * Starts the watchdog loop before sending the mode command, so a missing acknowledgement
         * leads to a fresh start() after about 45 s.
         */
        override fun onConnectedAndReady() {
            connecting = false
            Logger.debug("ZallaFenGoHeartRateController : activate measuring", null)
            Logger.debug("ZallaFenGoHeartRateController : send turn on heart rate mode command", null)
            startReconnecting()
            activatingMeasuring = true
            bluetoothDeviceInteractor.writePacket(TurnOnOffRealTimeHeartRateMode().packet)
            postToMainThread({ listener?.onMeasuringRequested() })
        }

        /**
         * Drops activation and readiness so that, when reconnecting is requested, the next loop
         * tick calls start() again.
         */
        override fun onConnectFailed() {
            activatingMeasuring = false
            connectionReady = false

            if (reconnectRequested) {
                postToMainThread({ listener?.onMeasuringStopped() })
                startReconnecting()
            } else {
                postToMainThread({ listener?.onConnectFailed() })
            }
        }

        override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
            // Moves packet handling to the main thread, so writePacket and the listener calls all
            // run there.
            Single.just(characteristic)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val responsePacket = Packet(characteristic.value)
                        Logger.debug("HeartRateController : $responsePacket", null)
                        // Get the heartbeat rate value
                        if (responsePacket.bytes[0] == 0x2C.toByte()) {
                            when (responsePacket.bytes[1]) {
                                // A second byte of 0 is the acknowledgement of the mode command.
                                // Only during activation does it trigger the start-measuring
                                // command.
                                0.toByte() -> {
                                    Logger.debug("ZallaFenGoHeartRateController : OK : TURN_ON_OFF_REAL_TIME_HEART_RATE_MODE", null)
                                    if (activatingMeasuring) {
                                        Logger.debug("ZallaFenGoHeartRateController : send start heart rate measuring command", null)
                                        val packet = StartStopHeartRateMeasuring(true).packet
                                        bluetoothDeviceInteractor.writePacket(packet)
                                    }
                                }
                                else -> {
                                    // The first non-zero packet during activation completes the
                                    // handshake. It stops the watchdog and marks the connection
                                    // ready before the reading is passed on.
                                    if (activatingMeasuring) {
                                        Logger.debug("ZallaFenGoHeartRateController : measuring activated", null)
                                        stopReconnecting()
                                        activatingMeasuring = false
                                        connectionReady = true
                                        listener!!.onMeasuringActivated()
                                    }

                                    val properties = characteristic.properties
                                    var format = -1

                                    // Bit 0 of the characteristic's properties picks the format:
                                    // set gives a 16-bit unsigned read, clear gives an 8-bit one.
                                    // Both read at offset 1.
                                    if (properties and 1 != 0) {
                                        format = BluetoothGattCharacteristic.FORMAT_UINT16
                                    } else if (properties and 1 == 0) {
                                        format = BluetoothGattCharacteristic.FORMAT_UINT8
                                    }

                                    val heartRate = characteristic.getIntValue(format, 1)
                                    listener!!.onHeartRateReceived(heartRate)
                                }
                            }
                        } else if (responsePacket.bytes[0] == 0x19.toByte()) {
                            Logger.debug("ZallaFenGoHeartRateController : OK : START_STOP_HEART_RATE_MEASURING", null)
                            if (stopMeasuringPending) {
                                bluetoothDeviceInteractor.disconnect(disconnectListener)
                            }
                        }
                    },
                    OnErrorLogException(),
                )
        }

        /**
         * Subscribes a dummy Single on the main-thread scheduler, so the statement runs there
         * asynchronously whatever thread the BLE callback came on.
         */
        fun postToMainThread(statement: () -> Unit) {
            Single.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ statement.invoke() }, OnErrorLogException())
        }
    }
}
