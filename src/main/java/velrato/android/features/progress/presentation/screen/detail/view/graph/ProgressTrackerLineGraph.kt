/*
 * Extends LineChart. setData turns day entries into chart points measured in whole days from the
 * start, swaps in a new ChartEntryDataSet and reapplies the stored colours to it. A
 * GestureDetector reports taps and the start of a drag to the listener, and onTouchEvent reports
 * the drag's end on release or cancel.
 */
package velrato.android.features.progress.presentation.screen.detail.view.graph

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The line graph of one body metric: one point per day, x being the number of days since the
 * start of the time frame (or since the first value when there is none), filled below the line.
 * Taps and drags are handed to the GraphListener.
 */
class ProgressTrackerLineGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LineChart(context, attrs) {

    /**
     * Colours default to opaque black and are kept in fields, so they carry over to each new data
     * set.
     */
    private var lineColor: Int = 0xFF000000.toInt()
    private var fillColor: Int = 0xFF000000.toInt()
    private var pointColor: Int = 0xFF000000.toInt()
    private var listener: GraphListener? = null
    /**
     * True from the first scroll of a gesture until its up or cancel, so start and end are each
     * sent once per drag.
     */
    private var dragging = false

    var dataSet: ChartEntryDataSet = ChartEntryDataSet(mutableListOf())
        private set

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector see the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener?.onChartTapped(e)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!dragging) {
                dragging = true
                listener?.onChartGestureStarted()
            }
            return true
        }
    })

    fun setData(graphDayEntries: GraphDayEntries, timeFrame: TimeFrame?) {
        // Without a frame, the first entry's time is the start; with no entries either, 0 is used.
        val startMillis = timeFrame?.start?.toMillis() ?: graphDayEntries.entries.firstOrNull()?.timestamp?.toMillis() ?: 0L
        val entries = graphDayEntries.entries.map {
            // toDays truncates toward zero, e.g. 2.75 days gives x 2 and -1.5 days gives -1.
            val day = TimeUnit.MILLISECONDS.toDays(it.timestamp.toMillis() - startMillis)
            Entry(day.toFloat(), it.value)
        }.toMutableList()
        dataSet = ChartEntryDataSet(entries)
        // Must follow the creation of the new data set, since the colours live on the data set
        // itself.
        applyColors()
        setData(LineData(dataSet))
    }

    fun setLineColor(color: Int) {
        lineColor = color
        applyColors()
    }

    fun setFillColor(color: Int) {
        fillColor = color
        applyColors()
    }

    fun setPointColor(color: Int) {
        pointColor = color
        applyColors()
    }

    fun setListener(listener: GraphListener) {
        this.listener = listener
    }

    private fun applyColors() {
        dataSet.color = lineColor
        dataSet.fillColor = fillColor
        dataSet.circleColor = pointColor
        dataSet.setDrawFilled(true)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false
            listener?.onChartGestureEnded()
        }
        // The || short-circuits, so LineChart's own touch handling only gets events the detector
        // did not handle; every down is handled because onDown returns true.
        return handled || super.onTouchEvent(event)
    }

    /**
     * The graph's entries; getEntry finds the entry closest to an x value (a day), so a tap
     * between two points selects the nearer one.
     */
    class ChartEntryDataSet(entries: MutableList<Entry>) : LineDataSet(entries, "") {
        /**
         * An empty set gives null and a tie goes to the entry listed first, e.g. with points at 2
         * and 4, x 3 picks 2.
         */
        fun getEntry(x: Int): Entry? = values.minByOrNull { abs(it.x - x) }
    }
}
