/*
 * Sets the look shared by the body composition pie charts: no rotation, legend or description,
 * values as percentages, a transparent hole at 80% of the radius and slices starting from the top.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieDataSet

abstract class BodyCompositionPieChart(context: Context, attrs: AttributeSet) : PieChart(context, attrs) {
    abstract val dataSet: PieDataSet

    init {
        // Skipped in the layout editor preview.
        if (!isInEditMode) {
            isRotationEnabled = false
            setUsePercentValues(true)
            setDescription(null)

            legend.isEnabled = false

            isDrawHoleEnabled = true
            setHoleColor(Color.TRANSPARENT)
            holeRadius = 80f
            transparentCircleRadius = 80f

            setDrawCenterText(true)
            rotationAngle = 270f
        }
    }

    companion object {
        val DEFAULT_INDEX = 0
    }
}
