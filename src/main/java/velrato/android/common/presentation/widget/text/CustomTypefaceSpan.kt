/*
 * A span that swaps in a given Typeface object rather than a family name, which is why null is
 * passed to TypefaceSpan. Draw and measure both go through applyTypeface, so measured width
 * matches the rendered glyphs.
 */
package velrato.android.common.presentation.widget.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan(null as String?) {
    companion object {
        fun applyTypeface(paint: Paint, newTypeface: Typeface) {
            val orginalTypeface = paint.typeface
            val originalStyle = orginalTypeface?.style ?: 0

            // Styles of the original typeface that the new typeface lacks are emulated
            val toTurnOff = originalStyle and newTypeface.style.inv()

            if ((toTurnOff and Typeface.BOLD) != 0) paint.isFakeBoldText = true
            if ((toTurnOff and Typeface.ITALIC) != 0) paint.textSkewX = -0.25f
            paint.typeface = newTypeface
        }
    }

    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, typeface)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, typeface)
}
