/*
 * Holds one summary tile's texts; displayLabel adds the unit in parentheses, e.g. "Distance (km)",
 * only when a unit is given.
 */
package velrato.android.ui.activity.presentation.screen.training.summary.model

class TrainingSummaryItem(
    val option: TrainingSummaryOption,
    val valueText: String,
    val labelText: String,
    val unitText: String = "",
    var highlighted: Boolean = false
) {
    val displayLabel = if (unitText.isNotEmpty()) "$labelText ($unitText)" else labelText
}
