/*
 * A MaterialButton that reads outline, colour and tint flags from XML attributes and styles itself
 * as either an outlined button or an accent-coloured one. The init block reads the attributes and
 * injects AccentColor before choosing a style, because both style methods read those fields.
 * applyAccentStyle and applyOutlineStyle are public, so the button can be restyled after
 * construction.
 */
package velrato.android.common.presentation.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareRoundedButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    private var outlined = false
    val isOutlined: Boolean
        get() = outlined
    /**
     * A value of 0 means no colour was given; see the fallback in init.
     */
    private var fillColor = 0
    private var strokeColor = 0
    private var tintWithAccent = true
    /**
     * Captures the text as set at construction, before any later changes.
     */
    var originalText = ""

    init {
        UIExtensionsUtils.getStyleable(
            attrs,
            context,
            R.styleable.attributeGroupThree
        ) {
            // Indices follow attributeGroupThree: 0 is outlined, 1 is fill, 2 is stroke and 3 is
            // tint with accent, which defaults to true.
            outlined = getBoolean(0, false)
            tintWithAccent = getBoolean(3, true)
            strokeColor = getColor(2, 0)
            fillColor = getColor(1, 0)
            // A value of 0, including a fully transparent colour set in XML, counts as absent and
            // is replaced with white.
            if (fillColor == 0) {
                fillColor = ContextCompat.getColor(context, com.brightcove.player.R.color.white)
            }
        }
        originalText = text.toString()
        if (!isInEditMode) {
            CommonInjector.instance.forView(this).inject(this)
        }
        if (outlined) {
            applyOutlineStyle()
        } else {
            applyAccentStyle()
        }
    }

    fun applyAccentStyle() {
        if (tintWithAccent) {
            UIExtensionsUtils.postButtonColor(this, accentColor.a())
        }
    }

    fun applyOutlineStyle() {
        isEnabled = true
        // textSize in pixels is compared with text_body_2 in whole pixels. Text at or below that
        // size gets the small stroke; for example, equal sizes pick
        // rounded_button_stroke_width_small.
        val widthDimen = if (textSize <= resources.getDimensionPixelSize(velrato.android.aldeno.pro.teamwave.R.dimen.text_body_2)) {
            velrato.android.aldeno.pro.teamwave.R.dimen.rounded_button_stroke_width_small
        } else {
            velrato.android.aldeno.pro.teamwave.R.dimen.rounded_button_stroke_width
        }
        strokeWidth = resources.getDimension(widthDimen).toInt()
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(fillColor))
        if (tintWithAccent) {
            setTextColor(accentColor.a())
            setStrokeColor(ColorStateList.valueOf(accentColor.a()))
        }
        // The explicit stroke colour is applied last, so it overrides the accent stroke.
        if (strokeColor != 0) {
            setStrokeColor(ColorStateList.valueOf(strokeColor))
        }
    }
}
