/*
 * Builds the list of body metrics for an overview screen and shows the time-frame choices beside
 * it. reloadData shows the time-frame options at once, then builds the metric list in a coroutine.
 * setTimeFrame rebuilds the list only when the index changes. When a coach client is selected, the
 * list holds the coach's metrics from prefs, then a divider and the user's other tracked metrics.
 * Otherwise it holds only the prefs metrics. view must be assigned before either public method is
 * called.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.presentation.screen.detail.model.graph.TimeFrameSelector
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricDividerListItem
import velrato.android.features.progress.presentation.screen.overview.metrics.view.ProgressMetricListItem
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ProgressMetricsPresenter @Inject constructor() : Presenter() {
    interface View {
        fun showMetrics(metrics: List<ListItem>)
        fun showTimeFrames(timeFrames: List<String>, selectedIndex: Int)
    }

    @Inject
    lateinit var timeFrameSelector: TimeFrameSelector
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Coach metrics are listed even when the user does not track them. The suspend call to the
     * repository is why callers run this inside presenterScope.
     */
    suspend fun getCoachAndClientMetrics(): List<ListItem> {
        val metricsTrackedByUser = bodyMetricRepository.findTrackedMetricTypesForUser(userDetails.userId)
        val metricsTrackedByCoach = VelratoAppBase.prefs.getSelectedMetrics()

        // Metrics of the user that are not already in the coach's list
        val metrics = metricsTrackedByUser - metricsTrackedByCoach

        val listItems = metricsTrackedByCoach.mapTo(ArrayList<ListItem>()) { metricTypeName ->
            ProgressMetricListItem(metricTypeName)
        }

        // Example: user tracks [weight, waist], coach lists [weight, chest], giving [weight,
        // chest, divider, waist]. When the user has nothing extra, no divider is added.
        if (metrics.isNotEmpty()) {
            return listItems + ProgressMetricDividerListItem() + metrics.map { metricTypeName ->
                ProgressMetricListItem(metricTypeName)
            }
        }

        return listItems
    }

    public fun setTimeFrame(index: Int) {
        // Selecting the index that is already active does nothing, so no rebuild is launched.
        if (timeFrameSelector.selectedIndex == index) {
            return
        }

        timeFrameSelector.selectedIndex = index

        // showMetrics runs inside the coroutine, after getCoachAndClientMetrics has finished its
        // repository lookup.
        presenterScope.launch {
            view.showMetrics(
                    if (userDetails.hasSelectedCoachClient()) {
                        getCoachAndClientMetrics()
                    } else {
                        ArrayList<ListItem>() + VelratoAppBase.prefs.getSelectedMetrics().map { metricTypeName ->
                            ProgressMetricListItem(metricTypeName)
                        }
                    }
            )
        }
    }

    public fun reloadData() {
        // The time frames are shown synchronously, before the coroutine below delivers the metric
        // list.
        view.showTimeFrames(timeFrameSelector.timeFrameOptions(), timeFrameSelector.selectedIndex)

        presenterScope.launch {
            view.showMetrics(
                    if (userDetails.hasSelectedCoachClient()) {
                        getCoachAndClientMetrics()
                    } else {
                        ArrayList<ListItem>() + VelratoAppBase.prefs.getSelectedMetrics().map { metricTypeName ->
                            ProgressMetricListItem(metricTypeName)
                        }
                    }
            )
        }

    }
}
