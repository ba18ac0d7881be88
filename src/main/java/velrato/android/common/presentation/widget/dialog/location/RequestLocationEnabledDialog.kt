/*
 * Shows a prompt asking the user to turn on location; OK opens the system location settings screen
 * and then closes the dialog, while cancel only cancels it.
 */
package velrato.android.common.presentation.widget.dialog.location

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.aldeno.pro.teamwave.R

class RequestLocationEnabledDialog : PromptDialog {

    constructor(context: Context) : super(context, R.string.enable_location, R.string.request_location) {
        // Installs the default button handling; the title and message ids go to PromptDialog's
        // two-id constructor, which leaves the button labels as the base dialog sets them.
        listener = Listener()
    }

    /**
     * Open so callers can subclass it and override either button handler.
     */
    open class Listener : OkCancelDialog.Listener {

        override fun onOkClicked(dialog: Dialog?) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            dialog!!.context.startActivity(intent)
            // Dismissing rather than cancelling keeps the settings path from firing any cancel
            // listener.
            dialog.dismiss()
        }

        override fun onCancelClicked(dialog: Dialog?) {
            dialog?.cancel()
        }
    }
}
