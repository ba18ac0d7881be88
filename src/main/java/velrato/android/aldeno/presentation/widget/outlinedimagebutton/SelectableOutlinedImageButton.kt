/*
 * An outlined button with an optional icon and text. When checked, the outline, icon tint and text
 * color use the active color; when unchecked, they use the secondary text color. Styled attributes
 * are read once at construction, then the layout is inflated and filled. Clicks toggle the state
 * only after setOnCheckedChangeListener has been called, because only then does the holder get a
 * click listener. Unchecking by click happens only when selectable is set; setChecked can always
 * uncheck.
 */
package velrato.android.aldeno.presentation.widget.outlinedimagebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.getStyleable
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale

class SelectableOutlinedImageButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var text: String? = null
    private var maxLines = 0
    private var textSize = 0f
    private var allCaps = false
    private var icon: Drawable? = null
    private var selectable = false
    private var activeColor: Int = R.color.accent
    private var checked = false
    private var checkChangedListener: OnCheckChangedListener? = null

    init {
        // Attributes are read by index, so each index must match that attribute's position in the
        // styleable array.
        attrs.getStyleable(context, velrato.aldeno.client.android.R.styleable.SelectableOutlinedImageButton) {
            text = getString(6)
            maxLines = getInt(5, 0)
            icon = getDrawable(4)
            activeColor = getInt(0, resources.getColor(R.color.accent))
            selectable = getBoolean(2, false)
            textSize = getDimension(3, 0f)
            allCaps = getBoolean(1, false)
        }

        // Inflated after the attributes are read and before any child lookup below.
        View.inflate(context, R.layout.widget_selectable_outlined_image_button, this)

        // The icon becomes visible only when the attribute supplies a drawable; otherwise it keeps
        // the layout's visibility.
        icon?.let {
            findViewById<ImageView>(androidx.media.R.id.icon).setImageDrawable(it)
            findViewById<ImageView>(androidx.media.R.id.icon).visibility = View.VISIBLE
            findViewById<ImageView>(androidx.media.R.id.icon).setColorFilter(resources.getColor(R.color.fg_text_secondary))
        }

        text?.let {
            findViewById<TextView>(R.id.text_view).text = transformText(it)
        }

        // Zero or negative values leave the layout's own maxLines and text size in place.
        if (maxLines > 0) {
            findViewById<TextView>(R.id.text_view).maxLines = maxLines
        }
        if (textSize > 0) {
            findViewById<TextView>(R.id.text_view).textSize = textSize
        }
        // Every button starts in the unchecked colors, whatever its checked field holds.
        resetColor()
    }

    /**
     * Enabling always checks the button and paints it. Disabling only works when selectable is
     * set; otherwise nothing changes. For example, a non-selectable checked button stays checked
     * when clicked.
     */
    private fun setButtonState(enabled: Boolean) {
       if (enabled) {
           checked = enabled
           setColor(activeColor)
        } else if (selectable) {
            checked = enabled
            resetColor()
       }
    }

    private fun setColor(color: Int) {
        // The cast requires the holder's background to be a GradientDrawable, or it throws
        // ClassCastException.
        val background = findViewById<ConstraintLayout>(R.id.button_holder).background as GradientDrawable
        background.setStroke(resources.getDimension(R.dimen.outlined_button_stroke_width).toInt(), color)
        findViewById<ImageView>(androidx.media.R.id.icon).setColorFilter(color)
        findViewById<TextView>(R.id.text_view).setTextColor(color)
    }

    fun isChecked(): Boolean = checked

    /**
     * Applies the state directly, ignoring selectable, and does not notify the listener.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        if (checked) {
            setColor(activeColor)
        } else {
            resetColor()
        }
    }

    /**
     * With allCaps set, the text is upper-cased using the device's default locale.
     */
    fun transformText(text: String): String {
        var str = text
        if (allCaps) {
            str = text.toUpperCase(Locale.getDefault())
        }
        return str
    }

    interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean)
    }

    /**
     * Replaces any earlier listener; only the holder area responds to clicks.
     */
    fun setOnCheckedChangeListener(listener: OnCheckChangedListener) {
        checkChangedListener = listener
        findViewById<ConstraintLayout>(R.id.button_holder).setOnClickListener {
            handleClick(this, listener)
        }
    }

    private companion object {
         /**
          * Reports the state after the toggle, so a non-selectable checked button reports true
          * again.
          */
         fun handleClick(button: SelectableOutlinedImageButton, listener: OnCheckChangedListener) {
            button.setButtonState(!button.checked)
            listener.onCheckChanged(button.checked)
        }
    }

    fun resetColor() {
        setColor(resources.getColor(R.color.fg_text_secondary))
    }


    /**
     * Does not repaint; the new color shows the next time the button becomes checked.
     */
    fun setActiveColor(activeColor: Int) {
        this.activeColor = activeColor
    }

    /**
     * Goes through transformText, so allCaps also applies to text set later.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.text_view).text = transformText(text)
    }
}
