/*
 * Material chip in the club's brand colours: a one-density-pixel accent outline, accent text, and
 * a translucent primary fill that shows only while checked. The colours are injected and applied
 * once in init, so later brand changes are not picked up by an existing chip.
 */
package velrato.android.aldeno.presentation.widget.chip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

import androidx.core.graphics.ColorUtils

import com.google.android.material.chip.Chip

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.aldeno.data.injection.Injector

import javax.inject.Inject

/**
 * An outlined chip in the club colours: accent outline and text, and a light primary fill while
 * checked.
 */
class BrandAwareOutlinedChip(context: Context, attrs: AttributeSet?) : Chip(context, attrs) {

    @Inject lateinit var accentColor: AccentColor

    @Inject lateinit var primaryColor: PrimaryColor

    init {
        // The layout editor skips injection and styling, so the chip keeps its default look in
        // previews.
        if (!isInEditMode) {
            Injector.viewComponent(this).injectBrandAwareOutlinedChip(this)
            // Density is the number of pixels in one dp, so the outline is 1dp wide on every
            // screen.
            chipStrokeWidth = resources.displayMetrics.density
            chipStrokeColor = ColorStateList.valueOf(accentColor.getColor())
            setTextColor(accentColor.getColor())
            // The first matching state wins: checked gets the primary colour at alpha 0x33 (51 of
            // 255, about 20%), and the empty set matches every other state, which stays
            // transparent.
            chipBackgroundColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(ColorUtils.setAlphaComponent(primaryColor.getColor(), 0x33), Color.TRANSPARENT)
            )
        }
    }
}
