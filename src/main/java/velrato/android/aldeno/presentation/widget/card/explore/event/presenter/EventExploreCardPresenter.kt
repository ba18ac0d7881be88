/*
 * Drives the explore card of upcoming schedule events. loadData fetches at most EVENTS_LIMIT
 * events in the presenter's coroutine scope, caches them and reports loading, list or empty state
 * back through View. The cache is fetched again only when it is empty, when a refresh is forced,
 * or when the last fetch was before today's midnight. Clicks log an analytics action and open the
 * schedule through the navigator, either filtered to the tapped event's activity or unfiltered.
 */
package velrato.android.aldeno.presentation.widget.card.explore.event.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.aldeno.presentation.widget.card.explore.event.model.EventExploreItemInteractor
import kotlinx.coroutines.launch
import javax.inject.Inject

class EventExploreCardPresenter @Inject constructor() : Presenter() {
    @Inject
    lateinit var interactor: EventExploreItemInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * The explicit JVM setter name keeps this property's generated setter from clashing with the
     * setView method below, which has the same JVM signature.
     */
    @set:JvmName("assignView")
    lateinit var view: View

    /**
     * Time of the first fetch or of the last forced fetch, set only on success. While it is null
     * the staleness check is skipped.
     */
    private var lastRefresh: Timestamp? = null

    private var events: List<ScheduleEvent> = emptyList()

    /**
     * Always shows loading first; when the cached list is reused, loading is hidden again straight
     * away.
     */
    fun loadData(forceRefresh: Boolean) {
        view.showLoading()
        // Events loaded before the start of today are stale
        val shouldForceRefresh = lastRefresh?.isBefore(Timestamp.now().withTimeOfDay(0, 0, 0)) ?: false || forceRefresh
        if (events.isEmpty() || shouldForceRefresh) {
            scope.launch {
                try {
                    events = interactor.getEvents(EVENTS_LIMIT, shouldForceRefresh)
                    if (lastRefresh == null || shouldForceRefresh) {
                        lastRefresh = Timestamp.now()
                    }
                } catch (exception: Throwable) {
                    Logger.record(exception)
                }
                if (events.isEmpty()) {
                    view.showEmptyState()
                } else {
                    view.showList()
                    view.showEvents(events)
                }
                view.hideLoading()
            }
        } else {
            view.hideLoading()
        }
    }

    fun onEventClicked(event: ScheduleEvent) {
        val builder = AnalyticsParameterBuilder()
        builder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "class")
        analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, builder)
        val filterModel = ScheduleFilterModel(null)
        filterModel.activityIds = listOf(event.activityDefinition!!.remoteId)
        navigator.openScheduleWithFilter(filterModel)
    }

    fun onShowAllClicked() {
        navigator.openScheduleWithFilter(ScheduleFilterModel(null))
    }

    fun setView(view: View) {
        this.view = view
    }

    interface View {
        fun showLoading()
        fun showEvents(items: List<ScheduleEvent>)
        fun showEmptyState()
        fun showList()
        fun hideLoading()
    }

    companion object {
        const val EVENTS_LIMIT = 10
    }
}
