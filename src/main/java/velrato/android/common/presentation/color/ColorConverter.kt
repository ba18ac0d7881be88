/*
 * Sets a colour's alpha from a percentage or scales its HSL lightness; setAlpha and
 * setColorOpacity simply forward to withAlpha.
 */
package velrato.android.common.presentation.color

import androidx.core.graphics.ColorUtils

/** Colour helpers; opacities are given in percent (0-100). */
object ColorConverter {
    /**
     * The percent is clamped first, then rounded onto 0-255: 50 gives (12750 + 50) / 100 = 128,
     * 100 gives 255 and 0 gives 0.
     */
    @JvmStatic
    fun withAlpha(color: Int, opacityPercent: Int): Int =
        ColorUtils.setAlphaComponent(color, (opacityPercent.coerceIn(0, 100) * 255 + 50) / 100)

    @JvmStatic
    fun setAlpha(color: Int, opacityPercent: Int): Int = withAlpha(color, opacityPercent)

    @JvmStatic
    fun setColorOpacity(color: Int, opacityPercent: Int): Int = withAlpha(color, opacityPercent)

    /**
     * The colour with its lightness scaled to lightnessPercent percent (below 100 darker, above
     * lighter); the alpha stays.
     */
    @JvmStatic
    fun adjustColor(color: Int, lightnessPercent: Int): Int {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        // Example: lightness 0.5 at 120 percent becomes 0.6; results past 1 are clamped to white
        // and results below 0 to black.
        hsl[2] = (hsl[2] * lightnessPercent / 100f).coerceIn(0f, 1f)
        return ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), android.graphics.Color.alpha(color))
    }
}
