/*
 * Forwards an SSID and WPA key to WifiConnectInteractor, together with the listener the caller
 * stored on this object.
 */
package velrato.android.aldeno.domain.wifi.meraki

import velrato.android.aldeno.data.wifi.WifiConnectInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * Connects the phone to the club's Meraki Wi-Fi; the caller picks the network for the user's
 * membership and sets the listener that hears how the connection goes.
 */
class MerakiWifiInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var wifiConnectInteractor: WifiConnectInteractor

    /**
     * Has to be set before connect; it is passed to every connect call until it is replaced or set
     * to null.
     */
    var listener: WifiConnectInteractor.Listener? = null

    /** Without a listener nobody would hear the outcome, so nothing is connected. */
    fun connect(ssid: String, wpaKey: String) {
        // let reads the field once, so the listener passed on is the one present when connect
        // starts.
        listener?.let { wifiConnectInteractor.connect(ssid, wpaKey, it) }
    }
}
