/*
 * Fills a circle centred in the area inside the padding. Its radius is half that area's shorter
 * side, and setting fillColor repaints it.
 */
package velrato.android.common.presentation.widget.circle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A circle filled with one colour, as large as the view allows; used as a colour legend.
 */
class CircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    var fillColor: Int = Color.GRAY
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    init {
        // The property initializer sets the backing field without running the setter, so the paint
        // gets its starting colour here.
        paint.color = fillColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a 100 by 60 view and 10 px padding all round, the area is 80 by 40, so the radius
        // is 20 and the centre is at (50, 30).
        val radius = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        canvas.drawCircle(paddingLeft + (width - paddingLeft - paddingRight) / 2f, paddingTop + (height - paddingTop - paddingBottom) / 2f, radius, paint)
    }
}
