/*
 * Builds a styled PieDataSet from PieChartItem values, with one entry and one color per item in
 * the same order, so item i becomes slice i with its own color.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart

import android.graphics.Color
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import java.util.ArrayList

class PieChartDataSet {
    companion object {
        fun createDataSet(entryList: List<PieChartItem>, sliceSpace: Float?): PieDataSet {
            val entries = ArrayList<PieEntry>(entryList.size)
            for (entry in entryList) {
                entries.add(PieEntry(entry.value))
            }
            val colors = ArrayList<Int>(entryList.size)
            for (entry in entryList) {
                colors.add(entry.color)
            }
            val dataSet = PieDataSet(entries, "").apply {
                // A null slice space means no gap between slices.
                this.sliceSpace = sliceSpace ?: 0f
                // Zero keeps a selected slice from moving outward, and the transparent text hides
                // the value labels on the slices.
                selectionShift = 0f
                valueTextColor = Color.TRANSPARENT
                this.colors = colors
            }
            return dataSet
        }
    }
}
