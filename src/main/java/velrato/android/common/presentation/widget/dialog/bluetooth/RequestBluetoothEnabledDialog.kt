/*
 * A prompt with a fixed title and message whose default listener opens the system Bluetooth
 * settings on OK and cancels on Cancel.
 */
package velrato.android.common.presentation.widget.dialog.bluetooth

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.aldeno.pro.teamwave.R

/**
 * Prompt that sends the user to the system Bluetooth settings, like RequestLocationEnabledDialog
 * does for location.
 */
class RequestBluetoothEnabledDialog : PromptDialog {

    constructor(context: Context) : super(context, R.string.enable_bluetooth, R.string.request_bluetooth) {
        // Set at construction; callers may replace it or subclass the open Listener.
        listener = Listener()
    }

    open class Listener : OkCancelDialog.Listener {

        override fun onOkClicked(dialog: Dialog?) {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            // Requires a non-null dialog: its context starts the settings screen, and a null one
            // throws here.
            dialog!!.context.startActivity(intent)
            dialog.dismiss()
        }

        override fun onCancelClicked(dialog: Dialog?) {
            dialog?.cancel()
        }
    }
}
