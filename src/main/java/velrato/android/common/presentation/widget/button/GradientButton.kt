/*
 * A plain Button that paints a rounded left-to-right gradient between two XML colours, with white
 * text. setAsOutlined later replaces the gradient with a stroked outline background and sets the
 * text to the same colour as the stroke.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.Button
import androidx.annotation.ColorRes
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.common.R

class GradientButton(context: Context, attrs: AttributeSet) : Button(context, attrs) {

    private var startColor = 0
    private var endColor = 0

    init {
        UIExtensionsUtils.getStyleable(
            attrs,
            context,
            R.styleable.attributeGroupSix
        ) {
            // Index 0 is the start colour and index 1 the end colour in attributeGroupSix, and 0
            // means unset.
            startColor = getColor(0, 0)
            endColor = getColor(1, 0)
        }
        // Unless both colours are set, the default Button background stays.
        if (startColor != 0 && endColor != 0) {
            // Each colour is turned into a hex string and parsed back; for example, 0xFF112233
            // becomes #ff112233 and parses to the same ARGB value.
            val startColorHex = "#" + Integer.toHexString(startColor)
            val endColorHex = "#" + Integer.toHexString(endColor)

            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    Color.parseColor(startColorHex),
                    Color.parseColor(endColorHex)
                )
            ).apply {
                cornerRadius = resources.getDimension(velrato.android.aldeno.pro.teamwave.R.dimen.rounded_button_corner_radius)
            }.also {
                background = it
            }
        }
        setTextColor(Color.WHITE)
    }

    private fun setBackgroundOutline(color: Int) {
        // No fill is set, so only the rounded stroke is drawn and the inside stays transparent.
        val background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(velrato.android.aldeno.pro.teamwave.R.dimen.rounded_button_corner_radius)
            setStroke(resources.getDimension(velrato.android.aldeno.pro.teamwave.R.dimen.rounded_button_stroke_width).toInt(), color)
        }
        setBackground(background)
    }

    fun setAsOutlined(@ColorRes textColorId: Int) {
        // Resources.getColor(int) resolves the colour without a theme.
        val color = resources.getColor(textColorId)
        setTextColor(color)
        setBackgroundOutline(color)
    }
}
