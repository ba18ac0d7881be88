/*
 * Holds one pie slice: its value, its color int and an optional label that the shorter constructor
 * leaves null.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart

import androidx.annotation.ColorInt

class PieChartItem(var label: String?,
                   val value: Float,
                   @ColorInt val color: Int) {
    constructor(value: Float,
                @ColorInt color: Int) : this(null, value, color)

    companion object
}
