/*
 * Row model holding a body metric's type, label, formatted value, color and visibility flag.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model

class BodyCompositionListItem(
    val bodyMetricType: String,
    val description: String,
    val valueText: String,
    val color: Int,
    val visible: Boolean
)
