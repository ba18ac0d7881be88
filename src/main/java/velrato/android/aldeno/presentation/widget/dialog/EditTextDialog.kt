/*
 * An OK/Cancel dialog holding one text input. The caller sets the text, hint, input type, length
 * limit and line count before the content is built. initContent then copies them onto the input,
 * selects all of the text and forces the soft keyboard open. dismiss clears the input's focus and
 * forces the keyboard hidden again.
 */
package velrato.android.aldeno.presentation.widget.dialog

import android.content.Context
import android.text.InputFilter
import android.view.WindowManager
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.aldeno.pro.teamwave.R

class EditTextDialog(context: Context, listener: OkCancelDialog.Listener) : OkCancelDialog(context) {

    var maxLines: Int = 1
    var hint: String? = null
    var inputType: Int = 0
    var maxLength: Int = 0
    var text: String? = null

    /**
     * Another name for maxLength; reading or writing either one uses the same value.
     */
    var maximumLength: Int
        get() = maxLength
        set(value) {
            maxLength = value
        }

    /**
     * Forwards to the dialog's own title, so setting inputTitle changes the title shown.
     */
    var inputTitle: String?
        get() = title
        set(value) {
            title = value
        }

    init {
        // The listener passed to the constructor becomes the OK/Cancel listener.
        okCancelListener = listener
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_edit_text
    }

    override fun dismiss() {
        super.dismiss()

        val input = findViewById<BrandAwareEditText>(R.id.input)
        input.clearFocus()

        // Reverses the always-visible keyboard mode set in initContent, so the keyboard does not
        // stay open after the dialog closes.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun initContent() {
        findViewById<BrandAwareEditText>(R.id.input).setText(text)
        findViewById<BrandAwareEditText>(R.id.input).hint = hint
        // A maxLength of 0 or less leaves the input without a length filter. Any other value
        // replaces the input's whole filter array, so with maxLength 20 only the 20-character
        // limit remains.
        if (maxLength > 0) {
            findViewById<BrandAwareEditText>(R.id.input).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // An inputType of 0 keeps whatever input type the layout declares.
        if (inputType != 0) {
            findViewById<BrandAwareEditText>(R.id.input).inputType = inputType
        }
        findViewById<BrandAwareEditText>(R.id.input).maxLines = maxLines

        UIExtensionsUtils.applyTint(findViewById<BrandAwareEditText>(R.id.input).background, accentColor.color)

        // Selecting all the preset text means the first keystroke replaces it.
        findViewById<BrandAwareEditText>(R.id.input).selectAll()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }
}
