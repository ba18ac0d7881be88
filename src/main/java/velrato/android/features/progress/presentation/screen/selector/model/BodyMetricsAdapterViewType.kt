/*
 * Integer view-type codes that list items return from getViewType to choose their row kind.
 */
package velrato.android.features.progress.presentation.screen.selector.model

class BodyMetricsAdapterViewType {
    companion object {
        const val DECORATION: Int = 0
        const val BODY_METRICS: Int = 1
        const val NOT_SELECTED_DECORATION: Int = 2
    }
}
