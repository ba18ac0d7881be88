package velrato.android.common.presentation.widget.switchcompat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/** A switch whose thumb and track are in the accent colour when on, grey when off. */
class BrandAwareSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {
    @Inject
    lateinit var accentColor: AccentColor

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            val accent = accentColor.getColor()
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            thumbTintList = ColorStateList(states, intArrayOf(accent, Color.rgb(0xF1, 0xF1, 0xF1)))
            trackTintList = ColorStateList(states, intArrayOf(ColorUtils.setAlphaComponent(accent, 0x80), Color.argb(0x4D, 0, 0, 0)))
        }
    }
}
