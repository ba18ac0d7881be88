/*
 * Builds the intents that drive ZallaFenGoService: connect to an address, queue a packet's bytes,
 * clear the queue or disconnect. Each starts from the factory's explicit intent and differs only
 * in action and extras, so the service must read the same action and extra names.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import android.content.Intent
import velrato.android.common.VelratoAppBase
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleDeviceController
import velrato.android.libraries.bluetooth.model.Packet
import javax.inject.Inject

class ZallaFenGoController @Inject constructor() : JStyleDeviceController() {

    @Inject
    lateinit var commandFactory: ZallaFenGoCommandFactory

    override fun buildIntent(address: String): Intent {
        val intent = commandFactory.constructServiceIntent()
        intent.putExtra("extra_mac_address", address)
        intent.action = "action_connect"
        return intent
    }

    /**
     * Reads the same preference key that ZallaFenGo.macAddress uses.
     */
    override fun readStoredData(): String {
        return VelratoAppBase.prefs.getString("device.neo_health_go.mac_address", "")
    }

    override fun buildPacketIntent(packet: Packet?): Intent {
        val factory = commandFactory
        val intent = factory.constructServiceIntent()
        // The packet must be non-null, as !! throws otherwise; only its raw bytes are put in the
        // intent.
        intent.putExtra("extra_packet", packet!!.bytes)
        intent.action = "action_schedule_packet"
        return intent
    }

    fun buildClearQueueIntent(): Intent {
        val intent = commandFactory.constructServiceIntent()
        intent.action = "action_clear_queue"
        return intent
    }

    fun buildDisconnectIntent(): Intent {
        val intent = commandFactory.constructServiceIntent()
        intent.action = "action_disconnect"
        return intent
    }
}
