/*
 * Shows a single-button dialog with a text body supplied by the caller. The button label comes
 * from buttonId, and a click is passed to okClickedListener if one is set.
 */
package velrato.android.aldeno.presentation.widget.dialog.food

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.dialog.base.SingleButtonDialog
import velrato.android.aldeno.pro.teamwave.R

class OpenFoodAppDialog(context: Context, var textResId: String, var buttonId: Int) : SingleButtonDialog(context) {

    var okClickedListener: OkDialog.OkClickedListener? = null

    override fun getButtonTextResId(): Int = buttonId

    override fun getContentLayoutId() = R.layout.dialog_content_text

    override fun initContent() {
        // textResId is a String here and is assigned directly as the text, not looked up as a
        // resource.
        findViewById<TextView>(R.id.text).text = textResId
    }

    override fun onButtonClicked(dialog: Dialog) {
        okClickedListener?.onOkClicked(dialog)
    }
}
