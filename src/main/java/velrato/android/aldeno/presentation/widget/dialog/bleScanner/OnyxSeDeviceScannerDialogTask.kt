/*
 * Runnable that OnyxSeDeviceScannerDialog posts to a Handler: after 20 seconds it stops discovery
 * and hides the progress bar, and 3 seconds after dismiss it disables Bluetooth.
 */
package velrato.android.aldeno.presentation.widget.dialog.bleScanner

import android.widget.ProgressBar
import velrato.android.common.extensions.setGone
import velrato.android.aldeno.pro.teamwave.R

class OnyxSeDeviceScannerDialogTask(
    private val actionType: Int,
    private val dialog: OnyxSeDeviceScannerDialog
) :
    Runnable {

    override fun run() {
        // Any value other than ACTION_STOP_SCANNING takes the disable-Bluetooth branch.
        when (actionType) {
            ACTION_STOP_SCANNING -> {
                dialog.stopScanning()
                val progressBar = dialog.findViewById<ProgressBar>(R.id.progress)
                progressBar.setGone()
            }

            else -> {
                dialog.bluetoothEnabler.disableBluetooth()
            }
        }
    }

    companion object {
        const val ACTION_STOP_SCANNING = 0
        const val ACTION_DISABLE_BLUETOOTH = 1
    }
}
