/*
 * Text view that shows a non-negative count followed by an optional unit label, rebuilding its
 * text whenever either value changes.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnitTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs), CounterView {

    override var amount = 0
        set(value) {
            // Negative values are stored as 0, so setting -3 shows "0".
            field = if (value < 0) 0 else value
            updateText()
        }

    var unit = ""
        set(value) {
            field = value
            updateText()
        }

    fun updateText() {
        // An empty unit shows only the number ("5"); otherwise a space joins them ("5 u").
        val text = if (TextUtils.isEmpty(unit)) amount.toString()
        else "$amount $unit"
        setText(text)
    }
}
