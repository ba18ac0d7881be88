/*
 * Turns the adapter on with the deprecated enable call and waits for the outcome through the
 * adapter state broadcast, with a timeout. enabledHere records that this instance started the
 * switch-on, so disableBluetooth leaves alone an adapter that was already on.
 */
package velrato.android.libraries.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Switches the Bluetooth adapter on for the app's devices and, through [disableBluetooth], off
 * again when this enabler was the one that switched it on.
 */
@SuppressLint("MissingPermission")
class BluetoothEnabler(private val context: Context) {

    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private var enabledHere = false

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    /**
     * Suspends until Bluetooth is on (true) or could not be switched on (false: no adapter, no
     * permission, refused, or not on within [ENABLE_TIMEOUT_MILLIS]).
     */
    suspend fun enableBluetooth(): Boolean {
        val adapter = adapter ?: return false
        // An adapter that is already on returns true without setting enabledHere.
        if (adapter.isEnabled) return true
        // After ENABLE_TIMEOUT_MILLIS, ten seconds, withTimeoutOrNull yields null, and the
        // adapter's state at that moment becomes the answer.
        return withTimeoutOrNull(ENABLE_TIMEOUT_MILLIS) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                lateinit var receiver: BroadcastReceiver
                fun finish(enabled: Boolean) {
                    // Unregistering may run twice, here and in the cancellation handler;
                    // runCatching swallows the second attempt's exception, and the isActive check
                    // stops a second resume.
                    runCatching { context.unregisterReceiver(receiver) }
                    if (continuation.isActive) continuation.resume(enabled)
                }
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                        // Intermediate turning-on and turning-off states are skipped; only a final
                        // on or off ends the wait.
                        if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                            finish(state == BluetoothAdapter.STATE_ON)
                        }
                    }
                }
                // The receiver is registered before enable() is called, so a fast state change is
                // not missed.
                context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
                continuation.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
                val started = try {
                    @Suppress("DEPRECATION")
                    adapter.enable()
                } catch (e: SecurityException) {
                    false
                }
                // enabledHere is set as soon as the request is accepted, even if the adapter later
                // stays off.
                if (started) enabledHere = true
                // Ends at once when the adapter is already on or the request was refused;
                // otherwise the broadcast or the timeout decides.
                if (adapter.isEnabled || !started) finish(adapter.isEnabled)
            }
        } ?: adapter.isEnabled
    }

    suspend fun requestBluetooth(): Boolean = enableBluetooth()

    /** Switches Bluetooth off only if [enableBluetooth] switched it on. */
    fun disableBluetooth() {
        if (!enabledHere) return
        enabledHere = false
        try {
            @Suppress("DEPRECATION")
            adapter?.disable()
        } catch (e: SecurityException) {
            // Without the permission Bluetooth stays on.
        }
    }

    private companion object {
        const val ENABLE_TIMEOUT_MILLIS = 10_000L
    }
}
