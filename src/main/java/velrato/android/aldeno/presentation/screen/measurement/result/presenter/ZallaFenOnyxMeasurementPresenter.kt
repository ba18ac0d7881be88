/*
 * Presenter for a screen that shows a body measurement and saves it. onViewCreated must run first:
 * it stores the view, loads the view's measurement into the model, reports it as saved, and shows
 * the supported metric items and the accent colour. saveMeasurement then sends one analytics event
 * per valid metric, inserts the metrics, and on completion closes this screen and opens weight
 * progress logging.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementModel
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ZallaFenOnyxMeasurementPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Assigned only in onViewCreated; any use of the view before that call fails because the
     * property is uninitialised.
     */
    lateinit var view: View
    @Inject lateinit var model: ZallaFenOnyxMeasurementModel
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptions = CompositeSubscription()

    fun onViewCreated(view: View) {
        this.view = view

        presenterScope.launch {
            val measurement = view.getMeasurement()
            // A null result from the view leaves the model's current measurement unchanged instead
            // of clearing it.
            measurement?.let { model.setMeasurement(it) }

            // Fails if the model has no measurement set.
            checkNotNull(model.zallaFenOnyx)

            this@ZallaFenOnyxMeasurementPresenter.view.showMeasurementSaved()

            setMeasurementItems()
            this@ZallaFenOnyxMeasurementPresenter.view.showAccentColor(accentColor.getColor())
        }
    }

    private fun setMeasurementItems() {
        presenterScope.launch {
            // Null metrics are dropped before mapping, so the mapper only receives real entries.
            val measurementItems = model.measurementItemMapper.fromBodyMetrics(model.bodyMetrics.filterNotNull())
            // Items are kept only when their metricType exactly matches an entry in
            // supportedTypes. For example, "weight" passes and any unlisted type is hidden.
            val filteredItems = measurementItems.filter { supportedTypes.contains(it.metricType) }
            view.showMeasurementItems(filteredItems)
        }
    }

    fun saveMeasurement() {
        model.bodyMetrics.forEach {
            // Only non-null metrics whose isValid is true are tracked, with the source fixed to
            // "hardware". The insert below still stores every non-null metric, whether valid or
            // not.
            if (it != null && it.isValid) {
                val parameterBuilder = AnalyticsParameterBuilder()
                parameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, it.type)
                parameterBuilder.addParameter(AnalyticsParameterEvent.SOURCE, "hardware")
                // This goes through the model's analytics interactor, not the field injected into
                // this presenter.
                model.analyticsInteractor.trackAction(
                    AnalyticsEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT,
                    parameterBuilder
                )
            }
        }

        subscriptions.add(
            model.bodyMetricDataMapper.insertBodyMetrics(model.bodyMetrics.filterNotNull()).subscribeIoObserveMainSingle().subscribeLogged {
                // Runs once the insert emits. It closes this screen without animation and then
                // opens progress logging for "weight".
                navigator.finishWithoutAnimation()
                navigator.openFitnessProgressLogging("weight", null)
            }
        )
    }

    interface View {
        fun showMeasurementItems(metrics: List<ZallaFenOnyxMeasurementItem>)
        fun getMeasurement(): ZallaFenOnyxMeasurement?
        fun showAccentColor(color: Int)
        fun showMeasurementSaved()
    }

    companion object {
        private val supportedTypes = listOf(
            "weight",
            "fat",
            "visceral",
            "muscle_perc",
            "daily_calorie_advice",
            "bonemass",
            "bodywater",
        )
    }
}
