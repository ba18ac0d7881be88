/*
 * Joins the device to a given Wi-Fi network by SSID and WPA key, reporting progress through
 * Listener. Below Android Q it waits for location settings to succeed, turns Wi-Fi on, adds or
 * updates a saved WifiConfiguration and enables it. It then hands off to ConnectionCheckTask,
 * which polls every 250 ms and calls back into isConnectedToTargetNetwork, enableNetwork,
 * onConnectionSuccessful or reset. On Q and above it submits a network suggestion instead and
 * waits for the post-connection broadcast. The connecting flag, the single check task and the
 * subscription set are shared across these steps, and reset clears them together.
 */
package velrato.android.aldeno.data.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler

import velrato.android.activity_core.trainingsessions.sync.SyncSingleOnSubscribe
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.data.location.LocationSettingsController

import java.util.Collections

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import rx.Single
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class WifiConnectInteractor @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var locationSettingsController: LocationSettingsController
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var wifiManager: WifiManager

    @Inject
    lateinit var connectivityManager: ConnectivityManager

    /**
     * connect sets this to true on every call, so both the saved configuration and the network
     * suggestion are marked hidden.
     */
    private var hiddenSsid = false

    interface Listener {
        fun onWifiDisabled()

        fun onNetworkConfigUpdating()
        fun onSuggestionAdded()

        fun onConnectionFailed()

        fun onConnected()
        fun onDisconnected()
        fun onUnsupportedVersion()
    }

    /**
     * Replaced on each connect call; ConnectionCheckTask reads it directly to report a timeout.
     */
    var listener: Listener? = null

    /**
     * At most one check task exists: scheduleConnectionCheck creates it only when null, and reset
     * removes it, so its start time survives re-enables.
     */
    private var connectionCheckTask: ConnectionCheckTask? = null
    /**
     * Both handlers use the no-argument constructor and so post to the looper of the thread that
     * created the interactor.
     */
    private val mainHandler = Handler()
    /**
     * Holds the Wi-Fi enable retry; the runnable re-posts itself by reading this field, and
     * enableWifi removes the previous one before replacing it.
     */
    private var pendingRunnable = Runnable {}
    private var handler = Handler()
    /**
     * True from the start of the legacy configuration write until reset; a repeated connect for
     * the same SSID while this is true does nothing further.
     */
    private var connecting = false
    /**
     * Set only by isConnectedToTargetNetwork on a match, and cleared by reset.
     */
    private var connectedNetwork: Network? = null
    private var suggestionReceiver: BroadcastReceiver? = null

    /**
     * Holds the location settings request; clearing it cancels a request still in flight.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Stored unquoted; comparisons against platform SSIDs add the surrounding double quotes the
     * platform reports.
     */
    var ssid = ""
    private var wpaKey = ""

    fun connect(ssid: String, wpaKey: String, listener: Listener) {
        // The previous SSID is captured before it is overwritten, so the legacy path can tell a
        // repeated request for the same network from a new one.
        val previousSsid = this.ssid
        this.ssid = ssid
        this.hiddenSsid = true
        this.wpaKey = wpaKey
        this.listener = listener

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (connecting && ssid == previousSsid) {
                // we are still connecting to the same network. ignore.
            } else {
                // new ssid or not connecting ->  reset
                reset()
            }
            // Checked after the possible reset, so an already joined target reports success at
            // once without touching any settings.
            if (isConnectedToTargetNetwork()) {
                onConnectionSuccessful()
            } else if (!connecting) {
                // Runs once Wi-Fi is on: it marks the attempt as in progress, writes the saved
                // configuration for the target, then enables it, which starts the polling.
                fun updateWifiNetworkConfig() {
                    connecting = true
                    this.listener?.onNetworkConfigUpdating()
                    Logger.logWithTag("Wifi : update wifi network config", WIFI)
                    val config = findConfiguredNetwork()
                    // Builds a configuration that outranks every saved network by priority,
                    // quoting the SSID and key as the legacy API expects.
                    fun newConfig(): WifiConfiguration {
                        val config = WifiConfiguration()
                        config.SSID = "\"" + this.ssid + "\""
                        config.status = WifiConfiguration.Status.DISABLED

                        // The highest existing priority plus one; with no saved networks the
                        // result is 1.
                        var priority: Int = wifiManager.configuredNetworks.fold(0) { acc: Int, config: WifiConfiguration ->
                            val priority = config.priority
                            if (priority > acc) priority else acc
                        } + 1

                        // Example: saved priorities 3 and 999998 give 999999, so the saved
                        // networks are sorted ascending and renumbered 0 and 1, and the new one
                        // gets 2, keeping their relative order.
                        if (priority >= 999999) {
                            val configuredNetworks = wifiManager.configuredNetworks
                            Collections.sort(configuredNetworks, Comparator { obj, wifiConfiguration ->
                                obj.priority - wifiConfiguration.priority
                            })

                            priority = configuredNetworks.size
                            configuredNetworks.forEachIndexed { index, wifiConfiguration ->
                                wifiConfiguration.priority = index
                                wifiManager.updateNetwork(wifiConfiguration)
                            }
                        }

                        config.priority = priority
                        config.hiddenSSID = hiddenSsid
                        // Each allowed set is emptied first so that only the flags chosen below
                        // are present.
                        config.allowedProtocols.clear()
                        config.allowedKeyManagement.clear()
                        config.allowedPairwiseCiphers.clear()
                        config.allowedGroupCiphers.clear()
                        config.allowedAuthAlgorithms.clear()

                        // A non-empty key configures WPA/WPA2 personal with both TKIP and CCMP; an
                        // empty key makes an open network.
                        if (this.wpaKey.isNotEmpty()) {
                            config.preSharedKey = "\"" + this.wpaKey + "\""
                            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                        } else {
                            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        }

                        return config
                    }

                    // An existing entry for the SSID is overwritten in place by copying its
                    // networkId into the fresh configuration, so no second saved entry appears.
                    if (config == null) {
                        wifiManager.addNetwork(newConfig())
                    } else {
                        wifiManager.updateNetwork(newConfig().also { it.networkId = config.networkId })
                    }
                    enableNetwork()
                }

                fun enableWifi() {
                    Logger.logWithTag("Wifi : enabling wifi", WIFI)
                    wifiManager.isWifiEnabled = true

                    // The counter lives in a Ref so the lambda can keep changing it across
                    // reposts.
                    val count = Ref.IntRef()
                    handler.removeCallbacks(pendingRunnable)
                    pendingRunnable = Runnable {
                        if (wifiManager.isWifiEnabled) {
                            updateWifiNetworkConfig()
                        } else {
                            // Retries every 200 ms; a count of 150 gives 30000, which is not below
                            // the limit, so it stops after 149 retries, about 30 seconds, without
                            // calling the listener.
                            count.element = count.element + 1
                            val delayMillis = 200L * count.element
                            if (delayMillis < 30000) {
                                handler.postDelayed(pendingRunnable, 200L)
                                Logger.logWithTag("Wifi : wifi not yet enabled -> retry..", WIFI)
                            } else {
                                Logger.logWithTag("Wifi : could not enable wifi", WIFI)
                            }
                        }
                    }
                    handler.post(pendingRunnable)
                }

                // Drops any earlier location request before a new one starts.
                subscriptions.clear()
                Logger.logWithTag("Wifi : enabling location", WIFI)

                // Wi-Fi config changes are made only after location settings report success. On
                // failure the listener is told the connection failed, and `connecting` stays false.
                val subscription: Subscription = RxJavaExtensionsUtils.subscribeOnSuccess(
                        Single.create(
                                SyncSingleOnSubscribe(
                                        locationSettingsController,
                                        10
                                )
                        )
                ) { response: Any? ->
                    if (response == true) {
                        Logger.logWithTag("Wifi : enabling location successful", WIFI)
                        enableWifi()
                    } else {
                        Logger.logWithTag("Wifi : enabling location failed", WIFI)
                        this.listener?.onConnectionFailed()
                    }
                }
                subscriptions.add(subscription)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above the app does not switch Wi-Fi on; the listener is told it is off and
            // the call ends.
            if (!wifiManager.isWifiEnabled) {
                listener.onWifiDisabled()
                return
            }

            // The interaction-required flag is what lets the platform send the post-connection
            // broadcast that is listened for below.
            val builder: WifiNetworkSuggestion.Builder = WifiNetworkSuggestion.Builder().let {
                it.setIsHiddenSsid(hiddenSsid)
                it.setSsid(ssid)
                it.setWpa2Passphrase(wpaKey)
                it.setIsAppInteractionRequired(true)
                it
            }

            // Adding the same suggestion again returns the duplicate status, which counts as
            // success so that repeated calls proceed.
            val result = this.wifiManager.addNetworkSuggestions(listOf(builder.build()))
            // Every result code is recorded as a non-fatal exception, success included.
            Logger.recordException(NetworksSuggestionException("WifiManager addNetworkSuggestions result: $result"))
            if (result != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS &&
                    result != WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {
                listener.onConnectionFailed()
                return
            }

            listener?.onSuggestionAdded()

            val intentFilter = IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)
            val broadcastReceiver: BroadcastReceiver =
                    object : BroadcastReceiver() {
                        override fun onReceive(
                                context: Context,
                                intent: Intent
                        ) {
                            // The action is compared case-sensitively; any other action is
                            // ignored.
                            if (!intent.action.equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION, false)) {
                                return
                            }
                            this@WifiConnectInteractor.listener?.onConnected()
                        }
                    }
            // A new receiver is registered on every call on Q and above; the one from the
            // previous call is unregistered first.
            suggestionReceiver?.let { context.unregisterReceiver(it) }
            suggestionReceiver = broadcastReceiver
            context.registerReceiver(broadcastReceiver, intentFilter)
        } else {
            listener.onUnsupportedVersion()
        }
    }

    /**
     * Used by the legacy connect path and by ConnectionCheckTask when Wi-Fi sits on another SSID.
     */
    fun enableNetwork() {
        @SuppressLint("MissingPermission")
        fun findEnabledNetwork(): WifiConfiguration? {
            // Matches the saved entry whether its SSID is stored bare or quoted. On a match it
            // disconnects Wi-Fi first, then enables the entry with true so the platform attempts
            // to connect to it.
            val config = wifiManager.configuredNetworks?.find { config ->
                config.SSID != null && (config.SSID == ssid || config.SSID == "\"$ssid\"")
            }
            if (config != null) {
                Logger.logWithTag("Wifi : enable network ${config.SSID}", WIFI)
                wifiManager.disconnect()
                wifiManager.enableNetwork(config.networkId, true)
                return config
            } else {
                return null
            }
        }

        val enabledConfig = findEnabledNetwork()
        if (enabledConfig != null) {
            Logger.logWithTag("Wifi : start interval check for connection", WIFI)
            // The current time is used only when no check task exists yet; otherwise the existing
            // task keeps its original start time.
            scheduleConnectionCheck(System.currentTimeMillis())
        } else {
            Logger.logWithTag("Wifi : no config found", WIFI)
            // When there is no saved entry for the SSID, the attempt ends here without polling.
            listener?.onConnectionFailed()
        }
    }

    /**
     * Called by connect and by ConnectionCheckTask after isConnectedToTargetNetwork returned true,
     * which is the call that sets connectedNetwork.
     */
    fun onConnectionSuccessful() {
        Logger.logWithTag("Wifi : CONNECTION SUCCESSFUL!", WIFI)
        listener?.let {
            // a successful connection check always stores the connected network
            connectedNetwork!!
            it.onConnected()
        }
        // reset runs after the callback, so the listener is notified before connecting and
        // connectedNetwork are cleared.
        reset()
    }

    /**
     * Cancels the location request and the pending check, and clears the in-progress flag and the
     * stored network.
     */
    fun reset() {
        subscriptions.clear()
        connectionCheckTask?.let {
            mainHandler.removeCallbacks(it)
            connectionCheckTask = null
        }
        connecting = false
        connectedNetwork = null
    }

    @SuppressLint("MissingPermission")
    private fun findConfiguredNetwork(): WifiConfiguration? {
        return wifiManager.configuredNetworks?.find { config: WifiConfiguration ->
            config.SSID == this.ssid || config.SSID == "\"" + this.ssid + "\""
        }
    }

    @SuppressLint("MissingPermission")
    fun isConnectedToTargetNetwork(): Boolean {
        Logger.logWithTag("Wifi : -----------------------", WIFI)

        // Only the first network with Wi-Fi transport decides the result, and its SSID comes from
        // the current connection info in quoted form. With Wi-Fi off or no Wi-Fi network, the
        // result is false.
        if (wifiManager.isWifiEnabled) {
            val allNetworks = connectivityManager.allNetworks
            for (network in allNetworks) {
                if (connectivityManager.getNetworkCapabilities(network)
                            ?.hasTransport(
                                    NetworkCapabilities.TRANSPORT_WIFI
                            ) == true
                ) {
                    val ssid = wifiManager.connectionInfo.ssid
                    Logger.logWithTag("Wifi : ssid : $ssid", WIFI)
                    return if (ssid == "\"${this.ssid}\"") {
                        connectedNetwork = network
                        true
                    } else {
                        Logger.logWithTag("Wifi : connected to different network", WIFI)
                        false
                    }
                }
            }
        }

        Logger.logWithTag("Wifi : no active wifi connection", WIFI)
        return false
    }

    /**
     * Posts the single task 250 ms ahead on mainHandler; ConnectionCheckTask calls this again to
     * keep polling.
     */
    fun scheduleConnectionCheck(startTime: Long) {
        if (this.connectionCheckTask == null) {
            this.connectionCheckTask =
                    ConnectionCheckTask(this, startTime)
        }
        this.connectionCheckTask?.let {
            mainHandler.postDelayed(it, 250L)
        }
    }

    /**
     * Carries the suggestion status text so that it can be passed to Logger.recordException.
     */
    class NetworksSuggestionException(override val message: String) : Throwable(message)

    companion object {
        private const val WIFI = "WIFI"
    }
}
