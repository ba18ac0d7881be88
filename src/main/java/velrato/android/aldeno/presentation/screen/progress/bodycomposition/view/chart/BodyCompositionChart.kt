/*
 * Draws body composition values as a ring-shaped pie chart. setChartItems builds a PieDataSet from
 * PieChartItem values through PieChartDataSet, keeps it in pieDataSet and hands it to the chart;
 * the inherited dataSet property then reads it back. When asked to animate, the slices sweep in
 * while a shorter ValueAnimator drives an AnimatedHeightUpdater on this view. init installs a
 * custom renderer, and setListener relays slice selection to a BodyCompositionChartListener.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.PieChartRenderer
import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater

class BodyCompositionChart(context: Context, attrs: AttributeSet) : BodyCompositionPieChart(context, attrs) {
    var pieDataSet: PieDataSet? = null

    override val dataSet: PieDataSet
        get() = pieDataSet!!

    fun setChartItems(entryList: List<PieChartItem>, animate: Boolean) {
        pieDataSet = PieChartDataSet.createDataSet(entryList, null)
        data = PieData(dataSet)
        invalidate()
        if (animate) {
            animateY(800, Easing.EaseInOutQuad)

            // Runs from 0 to 1 over 400 ms, half of the 800 ms slice animation, and passes each
            // frame to AnimatedHeightUpdater.
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = 400
            val updateListener = AnimatedHeightUpdater(this,
                8
            )
            valueAnimator.addUpdateListener(updateListener)
            valueAnimator.start()
        }
    }

    public override fun init() {
        super.init()
        // Replaces the renderer that super.init created; it draws the hole, then the cached slice
        // bitmap, then the center text, so the text ends up painted on top.
        renderer = object : PieChartRenderer(this, animator, mViewPortHandler) {
            override fun drawExtras(c: Canvas) {
                drawHole(c)
                // The cached bitmap is only drawn while it is still available.
                val bitmap = mDrawBitmap?.get()
                if (bitmap != null) {
                    c.drawBitmap(bitmap, 0f, 0f, null)
                }
                drawCenterText(c)
            }
        }
    }

    fun setListener(listener: BodyCompositionChartListener) {
        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // getMarkerPosition turns the highlight into the on-screen point the listener can
                // use to place its marker.
                listener.onHighlight(h, getMarkerPosition(h))
            }

            override fun onNothingSelected() {
                listener.onNothingSelected()
            }
        })
    }

    companion object {
        val DEFAULT_HIGHLIGHT_INDEX = 0
    }
}
