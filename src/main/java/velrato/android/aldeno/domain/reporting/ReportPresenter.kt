/*
 * Asks the user for a reason in an edit-text dialog and posts a report of the given type and
 * target ID to the report API. When OK is pressed, a blank reason keeps the dialog open and shows
 * an error on the field. A non-blank reason closes the dialog and launches the request in the
 * presenter's scope. A message dialog then shows the outcome.
 */
package velrato.android.aldeno.domain.reporting

import android.app.Dialog
import android.content.Context
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.report.requestbody.ReportRequestBody
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.aldeno.presentation.widget.dialog.EditTextDialog
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReportPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var context: Context
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var apiClient: RetrofitApiClient

    /**
     * id is the string sent as the report type in the request body.
     */
    enum class Type(val id: String) {
        USER("user"),
        MESSAGE("message"),
        UPDATE("update"),
        COMMENT("comment")
    }

    /**
     * targetId is sent as a string alongside the type id and the reason.
     */
    fun report(type: Type, targetId: Long) {

        // Sends the report once the user has entered a reason
        val onReasonEntered: (String) -> Unit = { reason ->
            presenterScope.launch {
                try {
                    // Runs inside the launched coroutine, so the edit dialog has already been
                    // dismissed when the response arrives.
                    val response = apiClient.reportApi.postReport(ReportRequestBody(type.id, targetId.toString(), reason))
                    if (response.isSuccessful) {
                        dialogFactory.createMessageDialogFromResource(R.string.dialog_report_successful).show()
                    } else {
                        // A failed but completed request shows the response's own message text,
                        // not a string resource.
                        dialogFactory.createMessageDialog(response.message()).show()
                    }
                } catch (throwable: Throwable) {
                    // Any thrown error, whatever its cause, leads to the same message that a
                    // network connection is needed.
                    dialogFactory.createMessageDialogFromResource(R.string.error_action_requires_network).show()
                }
            }
        }

        val listener: OkCancelDialog.Listener = object : OkCancelDialog.Listener {

            override fun onOkClicked(dialog: Dialog?) {
                // The cast relies on this listener being attached only to the EditTextDialog built
                // below.
                val editTextDialog = dialog as EditTextDialog?
                val messageInput = editTextDialog!!.findViewById<BrandAwareEditText>(R.id.input)
                val message = messageInput.text.toString()
                if (message.isBlank()) {
                    val error = context.getString(R.string.dialog_report_reason_empty)
                    // Setting the error without dismissing lets the user fix the reason and press
                    // OK again.
                    editTextDialog.findViewById<BrandAwareEditText>(R.id.input).error = error
                } else {
                    onReasonEntered(message)
                    // dismiss is called right after the request is launched, without waiting for
                    // its result.
                    dialog?.dismiss()
                }
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        val dialog = EditTextDialog(context, listener)
        dialog.positiveButtonText = context.getString(R.string.done)
        dialog.setTitle(R.string.report)
        // These limits cap the reason at 255 characters and the field at 10 lines.
        dialog.maxLength = 255
        dialog.maxLines = 10
        dialog.hint = context.getString(R.string.dialog_report_description)
        dialog.show()
    }
}
