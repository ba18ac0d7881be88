/*
 * Two-button prompt dialog that shows a message as HTML in a shared text layout. Its constructors
 * take the title, message and button labels as string resources or plain strings. Each constructor
 * resolves ids to strings at once and stores the message, which initContent later writes into the
 * text view. The layout and content setup are final, so subclasses vary only the texts and the
 * listener.
 */
package velrato.android.common.presentation.widget.dialog.prompt

import android.content.Context
import android.widget.TextView
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.aldeno.pro.teamwave.R

open class PromptDialog : OkCancelDialog {

    /**
     * Full form: the title is optional, and both button labels are resolved from their ids.
     */
    constructor(context: Context, title: Int?, content: Int, buttonOk: Int, buttonCancel: Int) : super(context) {
        title?.let { setTitle(it) }
        this.message = context.getString(content)
        positiveButtonText = context.getString(buttonOk)
        negativeButtonText = context.getString(buttonCancel)
    }

    /**
     * Only the positive label is set; the negative label stays as OkCancelDialog sets it.
     */
    constructor(context: Context, title: Int?, content: String, buttonOk: Int) : super(context) {
        title?.let { setTitle(it) }
        this.message = content
        this.positiveButtonText = context.getString(buttonOk)
    }

    constructor(context: Context, title: Int?, content: Int, buttonOk: Int) : super(context) {
        this.message = context.getString(content)
        this.positiveButtonText = context.getString(buttonOk)
    }

    constructor(context: Context, title: Int, content: Int) : super(context) {
        setTitle(title)
        this.message = context.getString(content)
    }

    constructor(context: Context, title: Int, content: String) : super(context) {
        setTitle(R.string.delete)
        this.message = content
    }

    /**
     * Message only, with no title and with both button labels left as OkCancelDialog sets them.
     */
    constructor(context: Context, content: String) : super(context) {
        this.message = content
    }

    private var message: String? = null

    final override fun getContentLayoutId(): Int = R.layout.dialog_content_text

    /**
     * Nothing is written when message is null, though every constructor here sets it.
     */
    final override fun initContent() {
        message?.let { findViewById<TextView>(androidx.media.R.id.text).setHtmlText(it) }
    }
}
