/*
 * Presenter for the body-composition card. It refreshes the interactor's data on the IO
 * dispatcher, then pushes the chart, list, body water and weight text to the view, and calls
 * showData last. load runs one refresh immediately and subscribes to the sync bus so that each
 * finished sync repeats the same refresh. That subscription is held in subscriptions. view must be
 * assigned before load, because every step reads it.
 */
package velrato.android.aldeno.presentation.widget.card.bodycomposition.presenter

import kotlinx.coroutines.Dispatchers
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.aldeno.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class BodyCompositionCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx
    @Inject lateinit var bodyCompositionInteractor: BodyCompositionInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigator: Navigator

    val subscriptions = CompositeSubscription()

    lateinit var view: BodyCompositionCardView
    /**
     * Holds the pie items from the latest loadChartData. It is empty until the first refresh.
     */
    var pieChartItems: List<PieChartItem> = listOf()

    fun load() {
        presenterScope.launch {
            // The data update runs off the main thread. After withContext returns, updateUI
            // continues in presenterScope's own context.
            withContext(Dispatchers.IO) { bodyCompositionInteractor.updateData() }
            updateUI()
        }

        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                presenterScope.launch {
                    withContext(Dispatchers.IO) { bodyCompositionInteractor.updateData() }
                    updateUI()
                }
            }
        }))
    }

    /**
     * This order fixes what the view sees: showData is called only after all four loaders have
     * run.
     */
    suspend fun updateUI() {
        loadChartData()
        loadListData()
        loadBodyWater()
        loadWeightText()
        view.showData()
    }

    suspend fun loadWeightText() {
        view.setWeightText(bodyCompositionInteractor.getWeightText())
    }

    suspend fun loadChartData() {
        val numberOfMetrics = bodyCompositionInteractor.bodyMetrics.size
        // The hint is shown only when all three conditions hold, for example ZallaFenOnyx
        // unsupported, one metric and no coaching features. With two metrics it is skipped. The
        // chart is shown either way, and nothing here hides a hint shown earlier.
        if (!zallaFenOnyx.isSupported() && numberOfMetrics < 2 && !userDetails.hasCoachingFeatures()) {
            view.showAddMeasurementHint()
        }
        pieChartItems = bodyCompositionInteractor.getPieChartItemsForBodyMetrics()
        view.showChart(pieChartItems)
    }

    suspend fun loadListData() {
        val items = bodyCompositionInteractor.getListItemsForBodyMetrics()
        view.showList(items)
    }

    suspend fun loadBodyWater() {
        try {
            val percentage = bodyCompositionInteractor.getLatestBodyWaterPercentage().toFloat()
            view.setBodyWaterPercentage(percentage)
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }

    interface BodyCompositionCardView {
        fun showList(items: List<BodyCompositionListItem>)
        fun showChart(pieChartItems: List<PieChartItem>)
        fun showAddMeasurementHint()
        fun showData()
        fun setWeightText(weightText: String)
        fun setBodyWaterPercentage(percentage: Float)
    }
}
