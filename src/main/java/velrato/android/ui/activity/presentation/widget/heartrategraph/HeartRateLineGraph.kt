/*
 * Sorts the given heart rates by time and draws them as one path scaled to the view: time across
 * the full width, rate from 0 at the bottom to the top value.
 */
package velrato.android.ui.activity.presentation.widget.heartrategraph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import velrato.android.common.domain.UserDetails
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.ui.activity.injection.InjectorActivityUI
import javax.inject.Inject

/**
 * Draws the heart rates of a session as one line over time; the height runs from 0 to the user's
 * maximum heart rate (or the highest rate measured when that is higher).
 */
class HeartRateLineGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    private var heartRates: List<HeartRate> = emptyList()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Two dp in pixels: at density 3 the stroke is 6 px wide.
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        // In the layout editor nothing is injected; onDraw returns before reading userDetails
        // while fewer than two rates are set, so the preview draws nothing.
        if (!isInEditMode) {
            InjectorActivityUI.getInjector(this).inject(this)
        }
    }

    fun setHeartRates(heartRates: List<HeartRate>, lineColor: Int) {
        // Sorting keeps x increasing, so the line runs left to right even when readings arrive out
        // of order.
        this.heartRates = heartRates.sortedBy { it.timestamp.toMillis() }
        linePaint.color = lineColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A line needs two points, and the first and last times set the horizontal span.
        if (heartRates.size < 2) return
        val startMillis = heartRates.first().timestamp.toMillis()
        // At least 1 ms, so identical timestamps don't divide by zero; all points then sit at x =
        // 0.
        val spanMillis = (heartRates.last().timestamp.toMillis() - startMillis).coerceAtLeast(1)
        // The 1 keeps the divisor nonzero when both the user maximum and every reading are 0 or
        // less.
        val maxHeartRate = maxOf(userDetails.maxHeartRate, heartRates.maxOf { it.value }, 1)
        val path = Path()
        heartRates.forEachIndexed { index, heartRate ->
            val x = width * (heartRate.timestamp.toMillis() - startMillis).toFloat() / spanMillis
            // Screen y grows downward: with height 400 and top value 200, a rate of 150 gives y =
            // 400 * (1 - 0.75) = 100.
            val y = height * (1 - heartRate.value.toFloat() / maxHeartRate)
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, linePaint)
    }
}
