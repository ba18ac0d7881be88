/*
 * Adds a message line below the inherited field and restyles the field with a rounded,
 * grey-outlined background. It injects a DialogFactory outside the layout editor. The message line
 * shows either a red error or the remembered grey hint; the hint survives errors, so clearError
 * can bring it back, and null or empty text hides the line.
 */
package velrato.android.common.presentation.widget.edittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.dialog.DialogFactory
import javax.inject.Inject

/**
 * A text field with rounded corners, with room below it for an error or a hint such as the
 * password requirements.
 */
class RoundedCornersInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : InputTypedEditText(context, attrs) {

    @Inject
    lateinit var dialogFactory: DialogFactory

    private val messageText = TextView(context)

    private var hint: String? = null

    /** The hint shown below the field while no error is shown. */
    val infoText: String?
        get() = hint

    init {
        val density = resources.displayMetrics.density
        editText.background = GradientDrawable().apply {
            // The corner radius is 8 dp. The stroke is the density truncated to whole pixels but
            // at least 1; for example, 2.75 gives 2 px and 0.75 gives 1 px.
            cornerRadius = 8 * density
            setStroke(density.toInt().coerceAtLeast(1), Color.GRAY)
        }
        // Added after the field, so the vertical layout puts it below.
        addView(messageText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        messageText.visibility = GONE
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).injectRoundedCornersInputEditText(this)
        }
    }

    fun showError(@StringRes messageResId: Int) {
        // The hint is left untouched while the error shows.
        messageText.setTextColor(Color.RED)
        messageText.setText(messageResId)
        messageText.visibility = VISIBLE
    }

    /** Removes the error; a hint given before shows again. */
    fun clearError() {
        showMessage(hint)
    }

    fun showInfoText(text: String) {
        hint = text
        showMessage(text)
    }

    /** Shows the given hint, or none for null. */
    fun setInfoText(text: String?) {
        hint = text
        showMessage(text)
    }

    fun hideInfoText() {
        // With the hint forgotten, a later clearError shows nothing.
        hint = null
        showMessage(null)
    }

    /** A requirement the input must meet, shown below the field. */
    fun setMandatoryText(text: String) {
        showInfoText(text)
    }

    private fun showMessage(text: String?) {
        messageText.setTextColor(Color.GRAY)
        messageText.text = text
        messageText.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
