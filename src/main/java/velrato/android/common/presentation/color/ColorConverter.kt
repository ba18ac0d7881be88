package velrato.android.common.presentation.color

import androidx.core.graphics.ColorUtils

/** Colour helpers; opacities are given in percent (0-100). */
object ColorConverter {
    @JvmStatic
    fun withAlpha(color: Int, opacityPercent: Int): Int =
        ColorUtils.setAlphaComponent(color, (opacityPercent.coerceIn(0, 100) * 255 + 50) / 100)

    @JvmStatic
    fun setAlpha(color: Int, opacityPercent: Int): Int = withAlpha(color, opacityPercent)

    @JvmStatic
    fun setColorOpacity(color: Int, opacityPercent: Int): Int = withAlpha(color, opacityPercent)
}
