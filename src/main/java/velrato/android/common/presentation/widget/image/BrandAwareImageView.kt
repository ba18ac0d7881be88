package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A very easy to use ImageView that will tint itself in the accent or primary color of the brand.
 */
@StabilityInferred(parameters = 0)
class BrandAwareImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    /** Last applied color. Used so that we don't have to apply image tint every time onDraw is called.  */
    private var lastAppliedColor = 0
    private var usePrimaryColor = true

    init {
        usePrimaryColor = UIExtensionsUtils.getUsePrimaryColor(attrs, context)
        // The layout editor cannot run injection, so accentColor and primaryColor stay
        // uninitialized there; onDraw then keeps the fixed color.
        if (isInEditMode) {
            // In layout editor, get a color.
            applyTint(resources.getColor(android.R.color.holo_blue_light))
        } else {
            // At runtime we want to inject dependencies and apply brand.
            CommonInjector.component.viewComponent(this).inject(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) return

        // Colors are read on every draw rather than once in init, so a brand color change after
        // construction is still picked up.
        val colorToUse: Int = if (usePrimaryColor) primaryColor.getColor() else accentColor.getColor()
        // Only retint when the color differs, because setColorFilter invalidates the view and
        // would otherwise trigger another draw each frame.
        if (lastAppliedColor != colorToUse) {
            lastAppliedColor = colorToUse
            applyTint(colorToUse)
        }
    }

    fun applyTint(color: Int) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

}
