/*
 * Reports whether the device has a connected active network, and delivers a single network
 * availability or loss event to the caller's callbacks. Both methods read the injected context, so
 * injection must have set it before either one is called.
 */
package velrato.android.common.data.network

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import javax.inject.Inject

@SuppressLint("WrongConstant")
class NetworkDetector @Inject constructor() {

    @Inject
    lateinit var context: Context

    fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A missing active network counts as not connected.
        return networkInfo != null && networkInfo.isConnected
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun observeNetworkOnce(onAvailableCallback: (Network) -> Unit, onLostCallback: ((Network) -> Unit)? = null) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Whichever of onAvailable or onLost fires first unregisters the callback, so at most one
        // event reaches the caller; the lost callback is optional and is skipped when null.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                onAvailableCallback(network)
                connectivityManager.unregisterNetworkCallback(this)
            }

            override fun onLost(network: Network) {
                onLostCallback?.invoke(network)
                connectivityManager.unregisterNetworkCallback(this)
            }
        }
        // From Android N the system default network is tracked; older versions register a request
        // for any network that has the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } else {
            val requestBuilder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
            connectivityManager.registerNetworkCallback(requestBuilder, callback)
        }
    }

}
