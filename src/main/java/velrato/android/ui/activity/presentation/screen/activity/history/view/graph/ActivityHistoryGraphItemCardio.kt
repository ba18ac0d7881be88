/*
 * Wraps a cardio history item for graphing. It exposes duration in seconds, distance, effort and
 * velocity as floats, which are plotted by index 0–3. The same indices give matching text labels.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.extensions.formatDecimals
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

@StabilityInferred(parameters = 0)
class ActivityHistoryGraphItemCardio(item: ActivityHistoryItem) : ActivityHistoryGraphItem(item) {
    /**
     * Construction throws ClassCastException unless the item's typeData is CardioTypeData.
     */
    private val typeData: ActivityHistoryItem.CardioTypeData = item.typeData as ActivityHistoryItem.CardioTypeData

    val duration by lazy {
        typeData.duration.getTotalSeconds().toFloat()
    }

    val distance by lazy {
        typeData.distance.value
    }

    val calories by lazy {
        typeData.effort.toFloat()
    }

    val speed by lazy {
        typeData.velocity.value
    }

    override fun getValue(index: Int): Float {
        return when (index) {
            0 -> duration
            1 -> distance
            2 -> calories
            3 -> speed
            else -> 0f
        }
    }

    /**
     * Duration reuses the text already formatted in typeData. The other values are formatted to
     * one decimal place. An unknown index gives an empty label.
     */
    override fun getLabel(index: Int): String {
        return when (index) {
            0 -> typeData.durationText
            1 -> distance.formatDecimals(1)
            2 -> calories.formatDecimals(1)
            3 -> speed.formatDecimals(1)
            else -> ""
        }
    }
}
