/*
 * Builds a visible row whose value text is the dash placeholder, using the given type, description
 * and color.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model

import javax.inject.Inject

class BodyCompositionListItemFactory @Inject constructor() {

    fun create(
        bodyMetricType: String,
        description: String,
        color: Int
    ): BodyCompositionListItem {
        return BodyCompositionListItem(bodyMetricType, description, "-", color, true)
    }
}
