/*
 * Shows a caller-supplied error message in an OK/cancel dialog. The dialog has a fixed error title
 * and the OK button is relabelled as a connect action. What each button does is left to the
 * OkCancelDialog base.
 */
package velrato.android.aldeno.presentation.widget.dialog.lfconnect

import android.content.Context
import android.widget.Button
import android.widget.TextView
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.aldeno.pro.teamwave.R

class LfConnectErrorDialog(
    context: Context,
    val message: String
) : OkCancelDialog(context) {

    val titleResId = R.string.error

    // region - Initialization

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_content_text
    }

    /**
     * Fills views from dialog_content_text, so it only works once that layout is the dialog's
     * content. The title and button label are set here rather than in the layout.
     */
    public override fun initContent() {
        val textView: TextView = findViewById(R.id.text)
        textView.setText(message)
        setTitle(titleResId)
        findViewById<Button>(R.id.button_ok).setText(R.string.lf_connect_error_action_connect)
    }

    // endregion
}
