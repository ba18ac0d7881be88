/*
 * Derives strength figures for one session from the item's per-set lists. These are totals,
 * per-set maximums and an estimated one-rep max, each computed lazily once. setType decides which
 * figures can be non-zero: REPS sets feed rep counts, reps-weighted volume and strength, while
 * SECONDS sets feed counts as time. getValue and getLabel map indices 0–6 in the order that
 * ActivityHistoryGraphAdapterStrength uses for its maxima.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.extensions.formatDecimals
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem

@StabilityInferred(parameters = 0)
class ActivityHistoryGraphItemStrength(item: ActivityHistoryItem) : ActivityHistoryGraphItem(item) {
    /**
     * Construction throws ClassCastException unless typeData is StrengthTypeData.
     */
    private val typeData: ActivityHistoryItem.StrengthTypeData = item.typeData as ActivityHistoryItem.StrengthTypeData

    val totalReps by lazy {
        if (typeData.setType == SetType.REPS) {
            typeData.reps.sum()
        } else {
            0
        }.toFloat()
    }

    val totalWeight by lazy {
        var summedWeight = 0f

        when (typeData.setType) {
            SetType.REPS -> {
                // Volume is reps times weight, summed over the sets. For example, sets of 10×20
                // and 5×30 give 200 + 150 = 350. reps is read at each weight's index, so it must
                // be at least as long as weights.
                typeData.weights.forEachIndexed { index, weight ->
                    summedWeight += typeData.reps[index] * weight
                }
            }

            SetType.SECONDS -> {
                // For timed sets the weights are summed without being scaled by seconds.
                summedWeight += typeData.weights.sum()
            }

            else -> Unit
        }

        summedWeight
    }

    /**
     * For SECONDS sets, counts holds each set's duration.
     */
    val totalTimeInSeconds by lazy {
        if (typeData.setType == SetType.SECONDS) {
            typeData.counts.sum()
        } else {
            0
        }.toFloat()
    }

    val maximumReps by lazy {
        if (typeData.setType == SetType.REPS) {
            typeData.reps.maxOrNull() ?: 0
        } else {
            0
        }.toFloat()
    }

    val maximumWeight by lazy {
        // Unlike the other figures, this one ignores setType and returns 0 when there are no
        // weights.
        typeData.weights.maxOrNull() ?: 0f
    }

    val maximumTimeInSeconds by lazy {
        if (typeData.setType == SetType.SECONDS) {
            typeData.counts.maxOrNull() ?: 0
        } else {
            0
        }.toFloat()
    }

    // Highest estimated one-rep max over all sets: weight * (1 + reps / 30)
    val strength by lazy {
        var maximumStrength = 0f
        // Strength stays 0 unless this is a REPS session with at least one weight.
        if (typeData.weights.isNotEmpty() && typeData.setType == SetType.REPS) {
            typeData.weights.forEachIndexed { index, _ ->
                val strength = (1 + typeData.reps[index] / 30f) * typeData.weights[index]
                if (strength > maximumStrength) {
                    maximumStrength = strength
                }
            }
        }

        maximumStrength
    }

    override fun getValue(index: Int): Float {
        return when (index) {
            0 -> totalReps
            1 -> totalWeight
            2 -> totalTimeInSeconds
            3 -> maximumReps
            4 -> maximumWeight
            5 -> maximumTimeInSeconds
            6 -> strength
            else -> 0f
        }
    }

    /**
     * Counts and seconds are shown as whole numbers, and weights and strength to one decimal
     * place. An unknown index gives an empty label.
     */
    override fun getLabel(index: Int): String {
        return when (index) {
            0 -> totalReps.toInt().toString()
            1 -> totalWeight.formatDecimals(1)
            2 -> totalTimeInSeconds.toInt().toString()
            3 -> maximumReps.toInt().toString()
            4 -> maximumWeight.formatDecimals(1)
            5 -> maximumTimeInSeconds.toInt().toString()
            6 -> strength.formatDecimals(1)
            else -> ""
        }
    }
}
