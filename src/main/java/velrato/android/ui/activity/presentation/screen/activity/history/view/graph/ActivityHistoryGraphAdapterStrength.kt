/*
 * Picks the strength graph's selected value, which is the largest figure of one kind across all
 * items. The kind is chosen by filterIndex. Each of the seven maxima is computed lazily the first
 * time it is read and then reused. Every entry in items must be an
 * ActivityHistoryGraphItemStrength, because the scan casts each one.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ActivityHistoryGraphAdapterStrength : ActivityHistoryGraphAdapter() {

    override var selectedIndex: Int = 0
    override var highlighted: Boolean = false

    /**
     * Indices 0–6 follow the same order as ActivityHistoryGraphItemStrength.getValue, so the
     * maximum returned matches the series being plotted. Any other index yields 0.
     */
    override val selectedValue: Float
        get() = when (filterIndex) {
            0 -> highestTotalReps
            1 -> highestTotalWeight
            2 -> highestTotalTime
            3 -> highestMaximumReps
            4 -> highestMaximumWeight
            5 -> highestMaximumTime
            6 -> highestStrength
            else -> 0f
        }

    /**
     * Each lazy property runs a full scan of items once, on first access, and keeps that result
     * from then on.
     */
    private val highestStrength by lazy {
        maxValue { it.strength }
    }

    private val highestTotalReps by lazy {
        maxValue { it.totalReps }
    }

    private val highestTotalWeight by lazy {
        maxValue { it.totalWeight }
    }

    private val highestTotalTime by lazy {
        maxValue { it.totalTimeInSeconds }
    }

    private val highestMaximumReps by lazy {
        maxValue { it.maximumReps }
    }

    private val highestMaximumWeight by lazy {
        maxValue { it.maximumWeight }
    }

    private val highestMaximumTime by lazy {
        maxValue { it.maximumTimeInSeconds }
    }

    private fun maxValue(
        selector: (ActivityHistoryGraphItemStrength) -> Float,
    ): Float {
        // The scan starts at 0, so an empty items list, or one with only non-positive values,
        // returns 0.
        var max = 0f

        items.forEach {
            val value = selector(it as ActivityHistoryGraphItemStrength)
            if (value > max) {
                max = value
            }
        }

        return max
    }

    companion object
}
