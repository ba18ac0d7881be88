/*
 * Draws a stroked arc whose sweep is the progress as a share of a full circle. setProgress jumps
 * to a value, and setProgressWithAnimation animates from the current one; both cancel a running
 * animation first. A gradient becomes a sweep shader lazily in onDraw.
 */
package velrato.android.common.presentation.widget.circularprogressbar

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd

/**
 * A ring that fills clockwise from the top to show a progress of 0 to 100, in one colour or in a
 * gradient running around the ring.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    var animationDuration: Long = 300L

    /** Colours spread around the ring; null draws the ring in the single colour. */
    var gradient: IntArray? = null
        set(value) {
            field = value
            // Clearing the shader makes the next onDraw build one from the new colours. setColor
            // goes through here as well.
            paint.shader = null
            invalidate()
        }

    private var progress: Float = 0f
    private var animator: ValueAnimator? = null
    private val ringBounds = RectF()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 6 * resources.displayMetrics.density
        color = Color.GRAY
    }

    fun setProgress(progress: Float) {
        animator?.cancel()
        // Values are clamped to 0 to 100, so 150 draws a full ring and -5 draws nothing.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun setColor(color: Int) {
        gradient = null
        paint.color = color
        invalidate()
    }

    /** Moves the ring from its current progress to the new one, then runs [onEnd]. */
    fun setProgressWithAnimation(progress: Float, onEnd: () -> Unit) {
        // Cancelling a running animation also runs its end action, because a cancelled
        // ValueAnimator still reports its end.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(this.progress, progress.coerceIn(0f, 100f)).apply {
            duration = animationDuration
            interpolator = this@CircularProgressBar.interpolator
            addUpdateListener {
                this@CircularProgressBar.progress = it.animatedValue as Float
                invalidate()
            }
            doOnEnd { onEnd() }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc sits half a stroke inside the view so the stroke is not clipped: at density 2
        // the stroke is 12 px and the inset is 6 px.
        val inset = paint.strokeWidth / 2
        ringBounds.set(inset, inset, width - inset, height - inset)
        val colors = gradient
        // A sweep gradient needs at least two colours, so a one-colour array leaves the ring in
        // the paint's single colour.
        if (colors != null && colors.size > 1 && paint.shader == null) {
            paint.shader = SweepGradient(width / 2f, height / 2f, colors, null)
        }
        canvas.save()
        // Arcs start at 3 o'clock. Turning the canvas back 90 degrees moves the start, and the
        // gradient's seam, to the top. A progress of 25 sweeps 90 degrees.
        canvas.rotate(-90f, width / 2f, height / 2f)
        canvas.drawArc(ringBounds, 0f, 360f * progress / 100f, false, paint)
        canvas.restore()
    }
}
