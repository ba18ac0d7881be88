/*
 * Resumes a suspended coroutine with true when a Bluetooth device reports a disconnect; an
 * IllegalStateException from that resume, as on a repeated call, is swallowed.
 */
package velrato.android.features.zallafen.domain.heartrate

import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DisconnectResumeListener(private val continuation: Continuation<Boolean>) : BluetoothDeviceInteractor.DisconnectListener {
    override fun onDisconnected() {
        try {
            continuation.resume(true)
        } catch (e: IllegalStateException) {
            // Ignored when the continuation was already resumed
        }
    }
}
