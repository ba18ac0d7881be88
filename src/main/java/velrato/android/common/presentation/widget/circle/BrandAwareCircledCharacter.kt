/*
 * Draws a circle as large as the view's shorter side, filled with the injected primary colour, and
 * centres the set text on it in white. Injection runs in the constructor outside the layout
 * editor. onDraw reads the colour on every draw, and setCharacter stores the text and schedules a
 * redraw.
 */
package velrato.android.common.presentation.widget.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * A character (for example, a step number) drawn in white on a filled circle in the primary
 * colour.
 */
class BrandAwareCircledCharacter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    private var character: String = ""

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    init {
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    fun setCharacter(character: String) {
        this.character = character
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The layout editor gets a fixed colour because primaryColor is never injected there, and
        // reading it would throw.
        circlePaint.color = if (isInEditMode) 0xFF2196F3.toInt() else primaryColor.getColor()
        val centerX = width / 2f
        val centerY = height / 2f
        // The radius is half the shorter side and padding is ignored, so a 40 by 30 view gets a
        // circle of radius 15 px.
        canvas.drawCircle(centerX, centerY, minOf(width, height) / 2f, circlePaint)
        // Centres the text vertically on its ascent and descent around the circle's centre.
        val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(character, centerX, textY, textPaint)
    }
}
