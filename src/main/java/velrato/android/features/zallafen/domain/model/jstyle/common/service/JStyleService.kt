/*
 * Runs as a started service that owns one BLE link and a queue of outgoing packets. Intents arrive
 * through onStartCommand on the main thread, and every BLE callback is posted to the main looper,
 * so the queue and the connecting, ready, awaitingAnswer and queueDrained flags are only changed
 * on that thread. A packet is written only when the link is ready and no answer is pending.
 * PacketReceiver decides when an answer is complete, and that triggers the next write. Subclasses
 * supply the injection component, the Bluetooth setup and the sync-finished hook.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import android.app.Service
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.zallafen.domain.model.jstyle.common.protocol.JStyleProtocol
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDayMapper
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDayMapper
import velrato.android.features.zallafen.injection.component.JStyleServiceComponent
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.libraries.bluetooth.model.BLEDevice
import velrato.android.libraries.bluetooth.model.Packet
import java.util.ArrayDeque
import javax.inject.Inject

/**
 * Talks to a JStyle watch over BLE. Intents connect to a MAC address, queue packets (written one at
 * a time, each after the answer to the one before), clear the queue or disconnect. Decoded days are
 * buffered through the bus; when the queue drains they are stored and the watch is disconnected.
 */
abstract class JStyleService : Service() {

    @Inject lateinit var packetReceiver: PacketReceiver
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityForDayMapper: ActivityForDayMapper
    @Inject lateinit var bodyMetricDataMapper: BodyMetricDataMapper
    @Inject lateinit var detailedActivityForDayMapper: DetailedActivityForDayMapper
    @Inject lateinit var jStyleActivityInteractor: JStyleActivityInteractor
    @Inject lateinit var jStyleServiceBus: JStyleServiceBus
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var context: Context

    /**
     * Not injected; initBluetooth must set it before any intent arrives, and onCreate guarantees
     * that by calling it first.
     */
    lateinit var bluetoothInteractor: BluetoothDeviceInteractor

    val compositeSubscription = CompositeSubscription()
    val pendingPackets: MutableList<ActivityForDay> = ArrayList()
    val pendingDetailedPackets: MutableList<DetailedActivityForDay> = ArrayList()

    private val packetQueue = ArrayDeque<Packet>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var connecting = false
    /**
     * True only between onConnectedAndReady and the next disconnect or failure; while it is false,
     * packets scheduled before the link is up stay queued.
     */
    private var ready = false
    /**
     * Set from the result of writePacket and cleared only when PacketReceiver reports a complete
     * answer, which is what keeps writes one at a time.
     */
    private var awaitingAnswer = false
    /**
     * Makes publishPacketQueueEmpty fire once per drain: it is set on the first empty poll and
     * reset whenever a new packet is scheduled.
     */
    private var queueDrained = false

    abstract fun getComponent(): JStyleServiceComponent

    /** Sets every field the service reads, the Bluetooth interactor included. */
    abstract fun initBluetooth()

    open fun onSyncFinished() {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Must come first, because the bus subscriptions below and every later intent use the
        // fields it sets.
        initBluetooth()
        val bufferDays = JStyleServiceAction(this, 0)
        val bufferDetailedDays = JStyleServiceAction(this, 2)
        compositeSubscription.add(jStyleServiceBus.subscribeActivityForDay { bufferDays.call(it) })
        compositeSubscription.add(jStyleServiceBus.subscribeDetailedActivityForDay { bufferDetailedDays.call(it) })
        compositeSubscription.add(jStyleServiceBus.subscribePacketQueueEmpty(JStyleServiceAction(this, 1)))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CONNECT -> intent.getStringExtra(EXTRA_MAC_ADDRESS)?.let { connect(it) }
            ACTION_SCHEDULE_PACKET -> intent.getByteArrayExtra(EXTRA_PACKET)?.let {
                packetQueue.add(Packet(it))
                queueDrained = false
                // Writes at once if the link is ready and idle; otherwise the packet waits for
                // onConnectedAndReady or for the next complete answer.
                writeNextPacket()
            }
            ACTION_CLEAR_QUEUE -> {
                // Drops every packet not yet written; a packet already written still waits for its
                // answer.
                packetQueue.clear()
                jStyleServiceBus.clearPacketQueue()
            }
            ACTION_DISCONNECT -> bluetoothInteractor.disconnect(JStyleServiceAction(this, 0))
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        compositeSubscription.clear()
        super.onDestroy()
    }

    /** One analytics event for each metric read from the watch. */
    fun trackBodyMetrics(bodyMetrics: List<BodyMetric>) {
        bodyMetrics.forEach {
            val parameters = AnalyticsParameterBuilder()
            parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, it.type)
            parameters.addParameter(AnalyticsParameterEvent.SOURCE, "hardware")
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, parameters)
        }
    }

    private fun connect(macAddress: String) {
        // A second connect request while connecting or connected is ignored, so repeated intents
        // do not open two links.
        if (connecting || ready) return
        connecting = true
        val device = BLEDevice(
            macAddress,
            JStyleProtocol.serviceUuid,
            JStyleProtocol.writeCharacteristicUuid,
            JStyleProtocol.notifyCharacteristicUuid,
            JStyleProtocol.clientConfigDescriptorUuid,
        )
        bluetoothInteractor.connect(device, bleListener)
    }

    private fun writeNextPacket() {
        // Calls made too early simply return; the connect or answer event that comes later calls
        // again.
        if (!ready || awaitingAnswer) return
        val packet = packetQueue.poll()
        if (packet == null) {
            // With three packets queued, this path runs after the third answer: the poll finds
            // null, the bus hears once that the queue is empty, and later calls return quietly
            // until a new packet is scheduled.
            if (!queueDrained) {
                queueDrained = true
                jStyleServiceBus.publishPacketQueueEmpty()
            }
            return
        }
        // Counts the packets left after the one just taken, for example 2 while the first of three
        // is written.
        jStyleServiceBus.publishSyncProgress(packetQueue.size)
        // Clears answer pieces left over from an earlier command so they cannot mix with the
        // answer to this one.
        packetReceiver.reset()
        awaitingAnswer = bluetoothInteractor.writePacket(packet)
        // If the write is not accepted, that packet is dropped and the next one is tried at once;
        // the recursion ends at an empty queue or at an accepted write.
        if (!awaitingAnswer) writeNextPacket()
    }

    private val bleListener = object : BluetoothDeviceInteractor.Listener {
        override fun onConnecting() {}

        override fun onConnected() {}

        override fun onConnectedAndReady() {
            mainHandler.post {
                connecting = false
                ready = true
                writeNextPacket()
            }
        }

        override fun onConnectFailed() {
            mainHandler.post {
                connecting = false
                // The queue is kept, so its packets are written if a later connect succeeds.
                ready = false
                JStyleServiceAction(this@JStyleService, 0).onDisconnected()
            }
        }

        override fun onDisconnected() {
            mainHandler.post {
                connecting = false
                ready = false
                // A drained queue means the sync ends through its own disconnect listener.
                if (!queueDrained) JStyleServiceAction(this@JStyleService, 0).onDisconnected()
            }
        }

        override fun onPacketReceived(characteristic: BluetoothGattCharacteristic) {
            // The value is read on the BLE callback thread; a null value is skipped without
            // touching the receiver.
            @Suppress("DEPRECATION")
            val bytes = characteristic.value ?: return
            mainHandler.post {
                // Only a completed answer frees the link; a partial answer leaves awaitingAnswer
                // set.
                if (packetReceiver.onPacketReceived(bytes)) {
                    awaitingAnswer = false
                    writeNextPacket()
                }
            }
        }
    }

    companion object {
        const val ACTION_CONNECT = "action_connect"
        const val ACTION_SCHEDULE_PACKET = "action_schedule_packet"
        const val ACTION_CLEAR_QUEUE = "action_clear_queue"
        const val ACTION_DISCONNECT = "action_disconnect"
        const val EXTRA_MAC_ADDRESS = "extra_mac_address"
        const val EXTRA_PACKET = "extra_packet"
    }
}
