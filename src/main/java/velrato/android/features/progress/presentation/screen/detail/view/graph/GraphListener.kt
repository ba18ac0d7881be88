/*
 * Lets the progress graph report a tap with its event, which may be null, and the start and end of
 * each drag.
 */
package velrato.android.features.progress.presentation.screen.detail.view.graph

import android.view.MotionEvent

/**
 * Touches on the progress graph: a tap on the chart, and the start and end of a drag.
 */
interface GraphListener {
    fun onChartTapped(event: MotionEvent?)
    fun onChartGestureStarted()
    fun onChartGestureEnded()
}
