/*
 * Sends phone notifications to the Go watch over Bluetooth LE as a foreground IntentService. A
 * start intent carries a reminder type and text; the text is cut into 12-character chunks, the
 * first chunk is written once the link is ready, and the second after the watch's first reply. A
 * stop intent writes a hide packet and drops the link on the watch's reply. All instances share
 * one Bluetooth interactor held in the companion, while the connected flag belongs to each
 * instance and is driven by BLEListener callbacks.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder

import android.app.IntentService
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import velrato.android.common.injection.CommonInjector
import velrato.android.features.zallafen.domain.model.jstyle.common.protocol.JStyleProtocol
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.HideMessageReminderPacket
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.MessageReminderType
import velrato.android.features.zallafen.domain.model.jstyle.common.request.write.ShowMessageReminderPacket
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.injection.component.DaggerZallaFenGoReceiverComponent
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor.Listener
import velrato.android.libraries.bluetooth.model.BLEDevice
import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlin.math.min

class ZallaFenGoReminderService : IntentService(ZallaFenGoReminderService::class.java.name) {

    companion object {
        const val ACTION_START_FORWARDING = "action_start_forwarding"
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_MESSAGE = "extra_message"
        const val ACTION_STOP_FORWARDING = "action_stop_forwarding"

        /**
         * Builds the start intent; the type travels as a Serializable extra and is read back the
         * same way in onHandleIntent.
         */
        fun createIntent(context: Context?, type: MessageReminderType?, message: String?): Intent {
            return Intent(context, ZallaFenGoReminderService::class.java)
                .apply {
                    action = ACTION_START_FORWARDING
                    putExtra(EXTRA_TYPE, type)
                    putExtra(EXTRA_MESSAGE, message)
                }
        }

        /**
         * Connects to the watch at the injected device's MAC address using the protocol's service,
         * write, notify and descriptor UUIDs; results arrive through the listener.
         */
        fun connectDevice(service: ZallaFenGoReminderService, listener: Listener) {
            val device = BLEDevice(
                service.zallaFenGo.macAddress,
                serviceUUID = JStyleProtocol.serviceUuid,
                transferCharacteristicUUID = JStyleProtocol.writeCharacteristicUuid,
                receiveCharacteristicUUID = JStyleProtocol.notifyCharacteristicUuid,
                receiveDescriptorUUID = JStyleProtocol.clientConfigDescriptorUuid
            )

            service.bluetoothDeviceInteractor.connect(device, listener)
        }

        /**
         * Gives the inner runnables the service's interactor, which is the shared companion
         * instance.
         */
        fun getBluetoothDeviceInteractor(service: ZallaFenGoReminderService): BluetoothDeviceInteractor {
            return service.bluetoothDeviceInteractor
        }

        /**
         * Shared by all instances: the service is destroyed while its connection still runs, so the
         * next instance's connect closes that connection instead of opening another beside it.
         */
        private var sharedBluetoothDeviceInteractor: BluetoothDeviceInteractor? = null
    }

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var zallaFenGo: ZallaFenGo
    /**
     * Starts false in each new instance, so the first intent an instance handles always connects
     * first even if an earlier instance left a link open.
     */
    var connected = false

    /**
     * Created on first access from the injected context, so it must not be touched before onCreate
     * has run injection; afterwards every instance reuses the same object.
     */
    private val bluetoothDeviceInteractor: BluetoothDeviceInteractor by lazy {
        sharedBluetoothDeviceInteractor ?: BluetoothDeviceInteractor(context).also { sharedBluetoothDeviceInteractor = it }
    }

    /**
     * On Android O and later the foreground notification is posted before injection and before
     * super.onCreate, as the first step of creating the service.
     */
    override fun onCreate() {
        startForegroundNotification()
        val component = DaggerZallaFenGoReceiverComponent.builder()
            .applicationComponent(CommonInjector.getComponent())
            .build()
        component.inject(this)
        super.onCreate()
    }

    /**
     * Below Android O nothing is posted and the service runs without foreground status.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationCompat.Builder(applicationContext, "aldeno_neo_health_go_reminders")
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()
            startForeground(2, notification)
        }
    }

    /**
     * IntentService runs this on its worker thread one intent at a time; unknown actions are
     * ignored, and start intents must carry extras.
     */
    override fun onHandleIntent(intent: Intent?) {
        when (intent!!.action) {
            ACTION_START_FORWARDING -> {
                val extras = intent.extras!!
                val type = extras.getSerializable(EXTRA_TYPE) as MessageReminderType?
                val message = extras.getString(EXTRA_MESSAGE)
                Logger.logWithTag("Forward message : " + type, null)
                ConnectAndStartForward(type, message).run()
            }
            ACTION_STOP_FORWARDING -> {
                ConnectAndStopForward().run()
            }
        }
    }

    /**
     * Posts the notification again for every start request before handing the intent to
     * IntentService's queue.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Holds one reminder; both fields are forced non-null when packets are built, so a start
     * intent without type or text throws there.
     */
    inner class ConnectAndStartForward internal constructor(
        val reminderType: MessageReminderType?,
        val message: String?
    ) : Runnable {

        override fun run() {
            // When this instance already has a link the first chunk is written at once, and the
            // second-chunk logic in the listener below does not run.
            if (connected) {
                sendFirstPacket()
            } else {
                connectDevice(this@ZallaFenGoReminderService, object : BLEListener() {
                    // Counts replies on this link so the first reply triggers the second chunk and
                    // the second may end the link.
                    private var packetCount = 0

                    override fun onConnectedAndReady() {
                        super.onConnectedAndReady()
                        sendFirstPacket()
                    }

                    override fun onPacketReceived(characteristic: BluetoothGattCharacteristic) {
                        val packet = Packet(characteristic.value)
                        Logger.logWithTag("onPacket : $packet", null)
                        packetCount++
                        if (packetCount == 1) {
                            var s: String

                            // For a 5-character message there is one chunk, index 1 throws and an
                            // empty second part is sent; a 20-character message sends characters
                            // 12 to 19.
                            try {
                                val twoParts = splitIntoChunks(message)
                                s = twoParts[1]
                            } catch (e: IndexOutOfBoundsException) {
                                s = ""
                            }

                            getBluetoothDeviceInteractor(this@ZallaFenGoReminderService)
                                .writePacket(
                                    ShowMessageReminderPacket(
                                        reminderType!!,
                                        ShowMessageReminderPacket.Ordinal.SECOND,
                                        s,
                                        message!!.length
                                    ).packet
                                )
                        }
                        // Calls keep the link open after the second reply; any other type
                        // disconnects once the second reply starts with 0x4D.
                        if (packet.bytes[0].toInt() == 0x4D && packetCount == 2
                            && reminderType != MessageReminderType.CALL
                        ) {
                            getBluetoothDeviceInteractor(this@ZallaFenGoReminderService)
                                .disconnect(null)
                        }
                    }
                })
            }
        }

        /**
         * Writes chunk 0 with the FIRST ordinal; the total length passed is the full message
         * length, not the chunk length.
         */
        fun sendFirstPacket() {
            val twoParts = splitIntoChunks(message)

            var s: String

            // An empty message yields no chunks, so index 0 throws here and an empty first part is
            // sent.
            try {
                s = twoParts[0]
            } catch (e: IndexOutOfBoundsException) {
                s = ""
            }

            getBluetoothDeviceInteractor(this@ZallaFenGoReminderService)
                .writePacket(
                    ShowMessageReminderPacket(
                        reminderType!!,
                        ShowMessageReminderPacket.Ordinal.FIRST,
                        s,
                        message!!.length
                    ).packet
                )
        }

        /**
         * Cuts the text into 12-character pieces with a shorter last piece: 30 characters give
         * 0–11, 12–23 and 24–29, of which only the first two are ever written. A null string
         * throws before any chunk is made.
         */
        fun splitIntoChunks(string: String?): List<String> {
            val chunks = mutableListOf<String>()
            var i = 0
            while (i < string!!.length) {
                val chunk = string.substring(
                    i,
                    min(i + 12, string.length)
                )
                chunks.add(chunk)
                i += 12
            }
            return chunks
        }
    }

    inner class ConnectAndStopForward : Runnable {
        override fun run() {
            // An open link of this instance is reused for the hide packet and kept open
            // afterwards.
            if (connected) {
                getBluetoothDeviceInteractor(this@ZallaFenGoReminderService)
                    .writePacket(HideMessageReminderPacket().packet)
            } else {
                connectDevice(this@ZallaFenGoReminderService, object : BLEListener() {
                    override fun onConnectedAndReady() {
                        super.onConnectedAndReady()
                        getBluetoothDeviceInteractor(this@ZallaFenGoReminderService)
                            .writePacket(HideMessageReminderPacket().packet)
                    }

                    // Any reply to the hide packet ends the link, whatever its content.
                    override fun onPacketReceived(characteristic: BluetoothGattCharacteristic) {
                        val packet = Packet(characteristic.value)
                        Logger.logWithTag("onPacket : $packet", null)
                        getBluetoothDeviceInteractor(this@ZallaFenGoReminderService)
                            .disconnect(null)
                    }
                })
            }
        }
    }

    /**
     * Keeps the connected flag in step with the link state; packets can be written once the watch's
     * notifications are on, so subclasses extend onConnectedAndReady and must call super so the flag
     * is set.
     */
    abstract inner class BLEListener : Listener {
        override fun onConnected() {}

        override fun onConnectedAndReady() {
            connected = true
        }

        /**
         * Final so subclasses cannot skip clearing the flag; the next intent then reconnects
         * instead of writing on a dead link.
         */
        final override fun onDisconnected() {
            connected = false
        }

        /**
         * A failed connect also clears the flag, so the next intent tries to connect again.
         */
        final override fun onConnectFailed() {
            connected = false
        }

        final override fun onConnecting() {}
    }
}
