/*
 * Single-button dialog that shows a message, with an optional title, rendered as HTML into the
 * text view of a shared text-content layout.
 */
package velrato.android.common.presentation.widget.dialog.message

import android.content.Context
import android.widget.TextView
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.aldeno.pro.teamwave.R

class MessageDialog : OkDialog {

    /**
     * A null title leaves the title unset; the text id is resolved to a string at construction
     * time.
     */
    constructor(context: Context, title: Int?, text: Int) : super(context) {
        title?.let { setTitle(it) }
        this.text = context.getString(text)
    }

    constructor(context: Context, title: String?, text: String) : super(context) {
        // A null title is stored as is in the base dialog's titleText.
        this.titleText = title
        this.text = text
    }

    private var text: String? = null

    override fun getContentLayoutId(): Int = velrato.android.aldeno.pro.teamwave.R.layout.dialog_content_text

    /**
     * Writes the message into the content text view with setHtmlText; nothing is written when text
     * is null.
     */
    override fun initContent() {
        text?.let { findViewById<TextView>(androidx.media.R.id.text).setHtmlText(it) }
    }
}
