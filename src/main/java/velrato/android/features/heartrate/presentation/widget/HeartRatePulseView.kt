/*
 * Draws a pulsing backdrop of ten stacked ripple views that fire one after another at a pace set
 * by the heart rate. The constructor creates the ripple pool, and onMeasure derives the shared
 * drawing bounds, centre and radius. setZone recolours the shared paint and setHeartRate sets the
 * spacing between ripples. startRippleAnimation stores the shape and launches a coroutine that, on
 * each tick, starts the first idle ripple. Every ripple draws the same shape with the outer paint,
 * so a colour change shows on each ripple's next frame.
 */
package velrato.android.features.heartrate.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class HeartRatePulseView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Milliseconds between ripple starts, read afresh on every loop tick, so setHeartRate takes
     * effect while a pulse is already running.
     */
    var rippleInterval = 1000 // interval in ms until a heart rate is set
    var bounds = RectF()
    lateinit var paint: Paint
    var centerX = 0f
    var centerY = 0f
    var radius = 0f
    var cornerRadius = 0f
    var pulseJob: Job? = null
    var running = false
    lateinit var shape: PulseShape
    val ripples = arrayListOf<RippleView>()

    init {
        // In the layout editor no ripples or paint are created.
        if (!isInEditMode) {
            cornerRadius = context.resources.getDimensionPixelSize(R.dimen.items_corner_radius).toFloat()
            paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = Color.GRAY

            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val layoutParams = LayoutParams(width, height)

            for (i in 0..9) {
                val ripple = RippleView(context)
                ripples.add(ripple)
                addView(ripple, layoutParams)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Bounds start at 0,0 and span the area inside the padding, and radius is half the shorter
        // side: a 300 by 200 area gives a circle of radius 100 centred at 150,100.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        bounds.right = width.toFloat()
        bounds.bottom = height.toFloat()
        centerX = width * 0.5f
        centerY = height * 0.5f
        val smallest = if (width > height) height else width
        radius = smallest * 0.5f
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setZone(zone: HeartRateZone?) {
        val color = if (zone != null) ContextCompat.getColor(context, zone.colorResId) else Color.GRAY

        paint.color = color
    }

    fun setHeartRate(bpm: Int) {
        // One ripple per beat: 75 BPM is 1.25 beats a second, so 1000 / 1.25 gives 800 ms.
        rippleInterval = (1000.0f / (bpm / 60f)).roundToInt()
    }

    fun startRippleAnimation(shape: PulseShape, coroutineScope: CoroutineScope) {
        // A second call while running is ignored, so the shape and scope from the first call stay
        // in use.
        if (running) {
            return
        }

        this.shape = shape
        running = true
        pulseJob = coroutineScope.launch {
            while (running) {
                for (ripple in ripples) {
                    // Only the first idle ripple starts. With 2000 ms ripples and 800 ms spacing,
                    // about three overlap; if all ten are busy, this tick starts none.
                    if (!ripple.animating) {
                        ripple.startAnimation(ripple.rippleAnimation)

                        break
                    }
                }
                delay(rippleInterval.toLong())
            }
        }
    }

    inner class RippleView(context: Context): View(context) {
        lateinit var rippleAnimation: Animation
        var animating = false

        init {
            visibility = INVISIBLE
            rippleAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse)
            // Overrides whatever duration the pulse resource declares.
            rippleAnimation.duration = 2000L
            rippleAnimation.setAnimationListener(object : Animation.AnimationListener {
                // The animating flag set here is what the launch loop checks to find a free
                // ripple.
                override fun onAnimationStart(animation: Animation) {
                    visibility = VISIBLE
                    animating = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    visibility = INVISIBLE
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                    // empty by design
                }
            })
        }

        /**
         * shape is assigned in startRippleAnimation before any ripple is started, and ripples stay
         * invisible until then.
         */
        override fun onDraw(canvas: Canvas) {
            if (shape == PulseShape.ROUNDED_RECTANGLE) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
            } else {
                canvas.drawCircle(centerX, centerY, radius, paint)
            }
        }
    }

    enum class PulseShape {
        CIRCLE,
        ROUNDED_RECTANGLE
    }
}
