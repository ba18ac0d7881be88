/*
 * Polls whether the device has joined the interactor's target Wi-Fi network, giving up 30 seconds
 * after startTime. Each run does one of four things: reports success, resets and reports failure
 * on timeout, re-enables the target when Wi-Fi is on another SSID, or reschedules itself 250 ms
 * later through scheduleConnectionCheck.
 */
package velrato.android.aldeno.data.wifi

import android.net.Network
import android.net.NetworkCapabilities

import velrato.android.logging.Logger

class ConnectionCheckTask (
    private val interactor: WifiConnectInteractor,
    private val startTime: Long
) : Runnable {

    override fun run() {
        Logger.logWithTag("Wifi : ...", WIFI)
        if(interactor.isConnectedToTargetNetwork()){
            interactor.onConnectionSuccessful()
        } else if (System.currentTimeMillis() > startTime + 30 * 1000) {
            Logger.logWithTag("Wifi : timeout reached", WIFI)
            interactor.reset()
            interactor.listener?.onConnectionFailed()
        } else {
            // Only the first network with Wi-Fi transport counts: the result is true when Wi-Fi is
            // on another SSID and false otherwise.
            fun checkForActiveNetworkAndRetry(): Boolean {
                interactor.connectivityManager.allNetworks.forEach { network: Network ->
                    if (interactor.connectivityManager.getNetworkCapabilities(network)
                                    ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                        val ssid = interactor.wifiManager.connectionInfo.ssid
                        if (ssid != "\"${interactor.ssid}\"") {
                            // we have another active network: retry the network we want to connect.
                            Logger.logWithTag("Wifi : trying to connect to : $ssid", WIFI)
                            return true
                        }
                        return false
                    }
                }
                return false
            }
            if (checkForActiveNetworkAndRetry()){
                Logger.logWithTag("Wifi : retry connecting to wifi", WIFI)
                interactor.enableNetwork()
            } else {
                interactor.scheduleConnectionCheck(this.startTime)
            }
        }
    }

    companion object {
        private const val WIFI = "WIFI"
    }
}
