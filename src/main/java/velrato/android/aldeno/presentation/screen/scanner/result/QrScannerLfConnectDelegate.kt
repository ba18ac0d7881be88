/*
 * Shows the error dialog for a failed LF connect QR submission. It first closes any pending
 * progress dialog, falls back to a network error text when no message is given, and lets OK open
 * an autologin web page for the given URL.
 */
package velrato.android.aldeno.presentation.screen.scanner.result

import android.app.Dialog
import android.content.Context

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.aldeno.domain.api.qrcode.requester.QrCodeRequester
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.dialog.lfconnect.LfConnectErrorDialog
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class QrScannerLfConnectDelegate @Inject constructor() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var qrCodeRequester: QrCodeRequester
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var context: Context

    /**
     * The scan result handler sets this when the submission starts, and it is cancelled here so
     * the processing dialog does not stay open behind the error dialog.
     */
    var progressDialog: MessageDialog? = null

    fun showLfConnectError(errorMessage: String?, url: String?) {
        val backupMessage = resourceRetriever.getString(R.string.signuplogin_error_network_message)
        // For example, a null errorMessage shows the network error resource text instead.
        val message = errorMessage ?: backupMessage
        progressDialog?.cancel()
        val dialog = LfConnectErrorDialog(context, message).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    // A null URL becomes an empty string, and the second argument is the connect
                    // action label string.
                    navigator.openAutologinWebPage(url ?: "", resourceRetriever.getString(R.string.lf_connect_error_action_connect))
                    dialog?.cancel()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
        }
        dialog.show()
    }
}
