/*
 * Callback contract for the pie chart: one method for a picked slice with its marker position, one
 * for a cleared selection.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart

import com.github.mikephil.charting.highlight.Highlight

/**
 * Selection on the body composition pie chart.
 */
interface BodyCompositionChartListener {
    /** A slice was picked; values holds the marker position of the highlight. */
    fun onHighlight(highlight: Highlight, values: FloatArray)

    /**
     * Called when the chart reports that no slice is selected any more.
     */
    fun onNothingSelected()
}
