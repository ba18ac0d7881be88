/*
 * Drives the body composition screen by loading data through BodyCompositionInteractor and pushing
 * the results to a BodyCompositionView. loadAndSubscribe refreshes the interactor once, then again
 * after every finished sync, and each refresh redraws the chart, body water, list, weight and info
 * text in turn. The view must be assigned before loadAndSubscribe runs, because the refreshes call
 * it. pieChartItems and selectedIndex hold the chart state, so the selected slice's text can be
 * shown again after each reload.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.aldeno.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

class BodyCompositionPresenter @Inject constructor() : Presenter() {

    /**
     * Passive screen contract. The presenter decides what to show, and the view only renders the
     * values it is given.
     */
    interface BodyCompositionView {
        fun showBodyCompositionList(items: List<BodyCompositionListItem>)

        fun hideBodyWater()
        fun showBodyWater(bodyWater: Float)
        fun clearBodyWater()

        fun showConnectPrompt()

        fun setWeightText(weightStr: String)
        fun showPieChart(pieChartModels: List<PieChartItem>)
        fun showSelectedLabel(label: String?)
        fun showPercentage(percentage: String)
        fun hideInfo()
        fun showChart()
        fun showInfo()
        fun showBodyWaterPercentage(rounded: Float)
        fun showRange(min: Float, max: Float)
        fun hideCallout()
    }

    /**
     * Must be assigned before loadAndSubscribe or any load method, since every one of them calls
     * into it.
     */
    lateinit var view: BodyCompositionView
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx
    @Inject lateinit var zallaFenOnyxSe: ZallaFenOnyxSe
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var bodyCompositionInteractor: BodyCompositionInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var timeFrameSelector: TimeFrameSelector

    /**
     * Index into pieChartItems of the selected slice. Null means no selection, and then no
     * percentage or label text is refreshed.
     */
    var selectedIndex: Int? = null
    var pieChartItems: List<PieChartItem> = ArrayList()

    /**
     * Chart data loads first so that pieChartItems is current before updateSelectedItemText reads
     * it at the end.
     */
    private suspend fun updateUI() {
        loadChartData()
        loadBodyWater()
        loadListData()
        setWeightText()

        // The info text is hidden when Bluetooth LE is missing or every metric type is
        // present in bodyMetrics; otherwise it is shown.
        if (!zallaFenOnyx.hasBluetoothLe() || BodyCompositionInteractor.allMetricTypes.size == bodyCompositionInteractor.bodyMetrics.size) {
            view.hideInfo()
        } else {
            view.showInfo()
        }

        if (selectedIndex != null) {
            updateSelectedItemText()
        }
    }

    suspend fun loadListData() {
        val bodyMetricListItems = bodyCompositionInteractor.getListItemsForBodyMetrics()
        view.showBodyCompositionList(bodyMetricListItems)
    }

    /**
     * Both the initial load and the sync-triggered load run inside try blocks. A failure in
     * updateData or updateUI is logged and skips the rest of that refresh instead of propagating
     * out of the coroutine.
     */
    fun loadAndSubscribe() {
        scope.launch {
            try {
                bodyCompositionInteractor.updateData()
                updateUI()
            } catch (e: Throwable) {
                Logger.recordException(e)
            }
        }

        // Runs right after the launch call without waiting for the data load, so the prompt can
        // appear before the data does.
        if (zallaFenOnyx.isEnabled || zallaFenOnyxSe.isEnabled) {
            view.showConnectPrompt()
        }

        // The sync listener is kept in subscriptions, and every finished sync repeats the full
        // update and redraw.
        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                scope.launch {
                    try {
                        bodyCompositionInteractor.updateData()
                        updateUI()
                    } catch (e: Throwable) {
                        Logger.recordException(e)
                    }
                }
            }
        }))
    }

    /**
     * Requires selectedIndex to be non-null and to point into pieChartItems. A value of 23.46
     * becomes "23.5 %", using the default locale's decimal separator.
     */
    fun updateSelectedItemText() {
        val selectedMetric = pieChartItems[selectedIndex!!]
        val selectedLabel = selectedMetric.label
        val percentage = String.format(Locale.getDefault(), "%.01f %s", selectedMetric.value, "%")
        view.showPercentage(percentage)
        view.showSelectedLabel(selectedLabel)
    }

    suspend fun setWeightText() {
        val weightStr = bodyCompositionInteractor.getWeightText()
        view.setWeightText(weightStr)
    }

    /**
     * Asks the interactor for the metric's definition and navigates only when one is found.
     */
    fun getTimeFrameSelector(typeString: String) {
        // Only types with a loaded definition open the logging screen; unknown types do nothing.
        val hasMetric = bodyCompositionInteractor.findMetricDefinition(typeString)
        if (hasMetric != null) {
            navigator.openFitnessProgressLogging(typeString, null)
        }
    }

    suspend fun loadBodyWater() {
        try {
            val latestRawValue = bodyCompositionInteractor.getLatestBodyWaterPercentage()
            // Clears first so the view starts from an empty state before it shows or hides the
            // value.
            view.clearBodyWater()

            // A percentage of zero or less counts as no reading and hides the body water section.
            if (latestRawValue > 0) {
                view.showBodyWater(latestRawValue)
            } else {
                view.hideBodyWater()
            }

            // Called for every successful lookup, including a value of zero.
            view.showBodyWaterPercentage(latestRawValue)
        } catch (throwable: Throwable) {
            // A failed body water lookup is ignored and the section keeps its current state
        }
    }

    suspend fun loadChartData() {
        // The list is stored before it is shown, so a later selection reads the same items the
        // chart draws.
        pieChartItems = bodyCompositionInteractor.getPieChartItemsForBodyMetrics()
        view.showPieChart(pieChartItems)
    }

    /**
     * Created when the presenter is constructed, so it already exists when loadAndSubscribe adds
     * the sync listener.
     */
    val subscriptions = CompositeSubscription()
}
