/*
 * Drives the metric selector screen. It loads the full list once the view is attached, moves a
 * toggled row between the selected and the other section, runs a cancellable search for each query
 * and saves the selected types on finish. Every step reads the list back from the View, so the
 * view must apply each add or remove at once. presentReadyState must run first, since it sets the
 * lateinit view that every other method uses.
 */
package velrato.android.features.progress.presentation.screen.selector.presenter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsAdapterViewType
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsInteractor
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import javax.inject.Inject

/**
 * Picks the body metrics shown on the progress screen. The list holds a header, the selected
 * metrics in their saved order, a second header and the other metrics; the order of the selected
 * rows is stored when the screen closes.
 */
class ProgressMetricsSelectorPresenter @Inject constructor() : Presenter() {

    interface View {
        fun getCurrentList(): List<ListItem>
        fun setBodyMetrics(items: List<ListItem>)
        fun addBodyMetric(listItem: ListItem, position: Int)
        fun removeBodyMetric(listItem: ListItem)
        fun setShowedSearchResults(listItems: List<ListItem>)
        fun hideSearchResults()
        fun hideAddedMetrics()
        fun showSearchResults()
        fun showAddedMetrics()
        fun showNoContentMessage()
        fun hideNoContentMessage()
        fun finishActivityAsSuccess()
        fun openSearch()
        fun closeSearch()
    }

    @Inject
    lateinit var bodyMetricsInteractor: BodyMetricsInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Set by onSearchIconPressed and cleared only by onSearchClosed.
     */
    private var searchOpen = false
    /**
     * The latest search; a new query, a pause or a close cancels it, so stale results never reach
     * the view.
     */
    private var searchJob: Job? = null

    fun presentReadyState(view: View) {
        this.view = view
        presenterScope.launch {
            view.setBodyMetrics(bodyMetricsInteractor.getAll())
            view.hideSearchResults()
            view.showAddedMetrics()
        }
    }

    fun onPause() {
        searchJob?.cancel()
    }

    fun onResume() {
    }

    /**
     * selected is the new state of the row: a selected metric moves to the end of the selected
     * section, an unselected one to the top of the other metrics. A pick from the search results
     * replaces the row of the same type and closes the search.
     */
    fun onAddOrRemovePressed(listItem: BodyMetricsListItem, selected: Boolean) {
        val existing = view.getCurrentList().firstOrNull {
            it is BodyMetricsListItem && it.bodyMetrics.type == listItem.bodyMetrics.type
        }
        existing?.let { view.removeBodyMetric(it) }
        val item = BodyMetricsListItem(listItem.bodyMetrics, selected)
        // Looked up after the removal, because taking out a row above the second header shifts its
        // index.
        val dividerIndex = view.getCurrentList().indexOfFirst {
            it.getViewType() == BodyMetricsAdapterViewType.NOT_SELECTED_DECORATION
        }
        if (selected) {
            // Example: in [H1, A, B, H2, C], selecting C removes it and inserts at index 3, giving
            // [H1, A, B, C, H2]; without a second header the row is appended.
            view.addBodyMetric(item, if (dividerIndex >= 0) dividerIndex else view.getCurrentList().size)
        } else {
            // Example: unselecting A in [H1, A, B, H2, C] gives [H1, B, H2, A, C].
            view.addBodyMetric(item, if (dividerIndex >= 0) dividerIndex + 1 else view.getCurrentList().size)
        }
        if (searchOpen) {
            view.closeSearch()
        }
    }

    fun onSearchIconPressed() {
        searchOpen = true
        view.openSearch()
        // Emptied first, so results of an earlier search are not shown.
        view.setShowedSearchResults(emptyList())
        view.hideAddedMetrics()
        view.showSearchResults()
    }

    fun onSearchQueryChanged(query: String?) {
        searchJob?.cancel()
        searchJob = presenterScope.launch {
            val results = bodyMetricsInteractor.getAllBodyMetricsForSearchQuery(query, view.getCurrentList())
            view.setShowedSearchResults(results)
            // An empty or null query with no results hides the message instead of showing it.
            if (results.isEmpty() && !query.isNullOrEmpty()) {
                view.showNoContentMessage()
            } else {
                view.hideNoContentMessage()
            }
        }
    }

    fun onSearchClosed() {
        searchOpen = false
        searchJob?.cancel()
        view.hideNoContentMessage()
        view.hideSearchResults()
        view.showAddedMetrics()
    }

    /** Stores the selected types in list order, then closes the screen. */
    fun onFinish() {
        // A LinkedHashSet keeps the list order and drops a type that appears twice.
        val selectedTypes = LinkedHashSet<String>()
        view.getCurrentList().forEach {
            if (it is BodyMetricsListItem && it.isSelected) {
                selectedTypes.add(it.bodyMetrics.type)
            }
        }
        VelratoAppBase.prefs.saveSelectedMetrics(selectedTypes)
        view.finishActivityAsSuccess()
    }
}
