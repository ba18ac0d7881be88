/*
 * Decides which state one day page of the schedule shows. loadItems checks connectivity first. It
 * then launches a coroutine on the base Presenter's scope that shows a loader, asks the View for
 * the page's timestamp and that day's results, and shows either the items, a filtered-empty state
 * or a plain empty state. The view field is lateinit, so it must be assigned before loadItems
 * runs.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel

import kotlinx.coroutines.launch

import javax.inject.Inject

class ScheduleDayPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var networkDetector: NetworkDetector

    lateinit var view: View

    fun loadItems() {
        if (networkDetector.isConnected()) {
            scope().launch {
                try {
                    view.showLoader()
                    val result = view.loadEventDayResults(view.getTimestamp())
                    if (result.items.isNotEmpty()) {
                        view.showItems(result.items)
                    } else if (result.filter.hasActiveFilters()) {
                        view.showNoFilteredResultsState()
                    } else {
                        view.showNoResultsState()
                    }
                } catch (error: Throwable) {
                    view.showNoNetworkState()
                }
            }
        } else {
            view.showNoNetworkState()
        }
    }

    class EventDayResults(val items: List<ListItem>, val filter: ScheduleFilterModel)

    interface View {
        fun showLoader()
        fun showNoNetworkState()
        fun showNoResultsState()
        fun showNoFilteredResultsState()
        fun showItems(items: List<ListItem>)
        fun getTimestamp(): Timestamp
        suspend fun loadEventDayResults(timestamp: Timestamp): EventDayResults
    }
}
