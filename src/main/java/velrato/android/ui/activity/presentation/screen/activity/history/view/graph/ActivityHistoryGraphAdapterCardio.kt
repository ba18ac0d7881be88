/*
 * Cardio version of the graph adapter: each filter maps to one lazily found maximum.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

/**
 * Filter indices follow ActivityHistoryGraphItemCardio.getValue: 0 duration, 1 distance,
 * 2 calories, 3 speed.
 */
class ActivityHistoryGraphAdapterCardio : ActivityHistoryGraphAdapter() {

    override var selectedIndex: Int = 0
    override var highlighted: Boolean = false

    override val selectedValue: Float
        get() = when (filterIndex) {
            0 -> highestDuration
            1 -> highestDistance
            2 -> highestCalories
            3 -> highestSpeed
            else -> 0f
        }

    /**
     * lazy: computed once on first read, from the items held then.
     */
    private val highestDuration by lazy { maxValue { it.duration } }

    private val highestDistance by lazy { maxValue { it.distance } }

    private val highestCalories by lazy { maxValue { it.calories } }

    private val highestSpeed by lazy { maxValue { it.speed } }

    /**
     * Starts at 0, so an empty list gives 0 and values of 0 or below never raise the maximum.
     * Example: durations 30, 45 and 20 give 45.
     */
    private fun maxValue(selector: (ActivityHistoryGraphItemCardio) -> Float): Float {
        var max = 0f
        items.forEach {
            // Every item must be a cardio item, or the cast throws.
            val value = selector(it as ActivityHistoryGraphItemCardio)
            if (value > max) {
                max = value
            }
        }
        return max
    }
}
