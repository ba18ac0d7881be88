/*
 * Tints a radio button's circle with one of two injected brand colors: primary when the inflation
 * attributes ask for it, accent otherwise. The choice is read once at construction and the colors
 * are injected in init. The tint is reapplied on every draw, so a new color value shows on the
 * next redraw. In the layout editor injection is skipped and a fixed blue is used instead.
 */
package velrato.android.common.presentation.widget.radio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.CompoundButtonCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.getUsePrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A RadioButton tinted with the brand's accent color, or its primary color when the attributes ask for it.
 */
@StabilityInferred(parameters = 0)
class BrandAwareRadioButtonView(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Set before the init block runs, because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    private var mUsePrimaryColor: Boolean = getUsePrimaryColor(attrs, this.context)

    init {
        if (isInEditMode) {
            setColor(resources.getColor(android.R.color.holo_blue_light))
        } else {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Edit mode stops here because the lateinit colors were never injected, and reading them
        // would throw.
        if (isInEditMode) return

        if (mUsePrimaryColor) {
            setColor(primaryColor.getColor())
        } else {
            setColor(accentColor.getColor())
        }
    }

    private fun setColor(color: Int) {
        CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(color))
    }
}
