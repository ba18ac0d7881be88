/*
 * Drives a reusable progress card view. reloadData picks a body metric type and loads its result
 * through the model inside presenterScope. It then pushes the name, formatted value, delta text
 * and style, graph, add button and time frame to the View. onLogValueClicked works from the
 * definition stored by the last completed load. Pro-only definitions send non-pro users to the pro
 * prompt; otherwise logging goes to the bottom-bar presenter, which receives navigation to value
 * logging as a callback. The view field must be assigned before either method runs.
 */
package velrato.android.features.progress.presentation.widget.card.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.IProgressNavigator
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter
import velrato.android.features.progress.presentation.widget.card.model.ProgressCardModel
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Presenter for any ProgressCard. We reuse the progress card for different metrics.
 * This presenter has two main responsibilities:
 *
 * 1. Loads the last progress entries, enabled status and formats the last value + info of BodyMetricDefinition
 * 2. Opens the value logging for the selected BodyMetricDefinition when the user clicks the add button
 */
class ProgressCardPresenter @Inject constructor() : Presenter() {

    /**
     * Supplies both the loaded card result and the user details used for the pro check.
     */
    @Inject
    lateinit var model: ProgressCardModel

    @Inject
    lateinit var valueUnitFormatter: BodyMetricValueUnitFormatter

    @Inject
    lateinit var deltaValueFormatter: DeltaValueFormatter

    @Inject
    lateinit var progressNavigator: IProgressNavigator

    @Inject
    lateinit var proNavigator: IProNavigator

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var bottomBarPresenter: ProgressCardBottomBarPresenter

    /**
     * Must be set by the owner before reloadData or onLogValueClicked, since both dereference it.
     */
    lateinit var view: View
    lateinit var selectedTimeframe: TimeFrame
    /**
     * Read back unchanged when useDefaultSelectType is false, so it must already hold a value in
     * that case.
     */
    lateinit var selectType: String
    lateinit var selectedBodyMetricDefinition: BodyMetricDefinition
    /**
     * Defaults to the detail destination, so the overview link stays hidden unless a caller
     * switches this.
     */
    var destination: ProgressCard.Destination = ProgressCard.Destination.PROGRESS_DETAIL
    var useDefaultSelectType: Boolean = true

    fun onLogValueClicked() {
        // The definition is assigned only inside the coroutine started by reloadData, so a click
        // before the first load finishes does nothing.
        if (::selectedBodyMetricDefinition.isInitialized) {
            // A pro-only definition opens the pro prompt for a non-pro user instead of value
            // logging.
            if (selectedBodyMetricDefinition.isProOnly && !model.userDetails.isProMember) {
                view.showProRequired()
            } else {
                // Navigation is passed as a callback, so the bottom-bar presenter decides whether
                // and when value logging opens.
                bottomBarPresenter.onLogRequested(selectedBodyMetricDefinition) {
                    progressNavigator.openFitnessProgressLogging(selectedBodyMetricDefinition.type, view.prefilledDate)
                }
            }
        }
    }

    fun reloadData() {
        selectType = if (useDefaultSelectType) {
            // Takes the first stored selected metric id as the card's type.
            VelratoAppBase.prefs.getSelectedBodyMetricIds().first()
        } else {
            selectType
        }

        // Applied synchronously, before the asynchronous load starts.
        view.setAccentColor(accentColor.getColor())

        presenterScope.launch {
            val result = model.loadResult(selectType)
            // Stored here so the timeframe shown at the end and later clicks use the latest loaded
            // result.
            selectedTimeframe = result.timeFrame
            selectedBodyMetricDefinition = result.definition
            val firstMetric = result.metrics.firstOrNull()

            view.setMetricName(result.definition.name)
            if (result.definition.isProOnly) view.showEnabled() else view.showDisabled()
            // Only the first metric in the result is shown; no metrics gives empty value text.
            view.setValueText(if (firstMetric != null) valueUnitFormatter.format(firstMetric, result.definition) else "")

            if (result.delta != null) {
                view.setDeltaText(deltaValueFormatter.format(result.delta, result.definition))
            } else {
                view.hideDelta()
            }

            // Unknown and zero deltas both use the neutral style.

            if (result.delta != null) {
                // A delta of 2.5 picks the positive style, -1 the negative one, and exactly 0 the
                // neutral one.
                if (result.delta > 0) {
                    view.showPositiveDelta()
                } else if (result.delta < 0) {
                    view.showNegativeDelta()
                } else {
                    view.showNeutralDelta()
                }
            } else {
                view.showNeutralDelta()
            }

            view.showGraph(result.graphEntries, result.timeFrame)
            if (!result.definition.isLocked) {
                view.showAddButton()
            } else {
                view.hideAddButton()
            }

            // An empty graph shows the empty state in place of the time frame.
            if (result.graphEntries.isEmpty()) {
                view.showEmptyState()
            } else {
                view.showTimeFrame(selectedTimeframe)
            }

            if (destination == ProgressCard.Destination.PROGRESS_OVERVIEW) {
                view.showOverviewLink()
            }
        }
    }

    interface View {
        fun showAddButton()

        fun hideAddButton()

        fun setAccentColor(accentColor: Int)

        fun showPositiveDelta()

        fun showNegativeDelta()

        fun showNeutralDelta()

        fun showGraph(entries: GraphDayEntries, timeFrame: TimeFrame)

        fun setMetricName(metricName: String)

        fun setValueText(valueText: String)

        fun setDeltaText(deltaText: String)

        fun showDisabled()

        fun showEnabled()

        fun showEmptyState()

        fun showProRequired()

        fun hideDelta()

        /**
         * May be null; it is passed straight to the logging navigator as the prefilled date.
         */
        val prefilledDate: Timestamp?

        fun showOverviewLink()

        fun showTimeFrame(selectedTimeframe: TimeFrame)
    }
}
