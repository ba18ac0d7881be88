/*
 * Draws the largest filled circle that fits, centred in the view, in the injected accent colour.
 * In the layout editor, where injection is skipped, a fixed preview colour is used.
 */
package velrato.android.common.presentation.widget.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A filled dot in the accent colour, centred in the view.
 */
class BrandAwareCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Anti-aliasing smooths the circle's edge.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (!isInEditMode) {
            // Skipped in the layout editor, so accentColor is left unset there and onDraw must not
            // read it in that mode.
            CommonInjector.getViewComponent(this).injectCircle(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The colour is read on every draw, so the fixed colour is used only in edit mode.
        paint.color = if (isInEditMode) 0xFF2196F3.toInt() else accentColor.getColor()
        // The radius is half the shorter side. Example: 100×60 px gives centre (50, 30) and radius
        // 30.
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
