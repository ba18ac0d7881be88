/*
 * Loads the history of the view's activity definition in a coroutine on the presenter's lifecycle
 * scope. The one result feeds three view calls in a fixed order: the list, then the graph, then
 * the filter options. All three take the same definition.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryRetrieveInteractor
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import javax.inject.Inject

/**
 * Loads the history of the screen's activity definition once and hands the graph, the list and the
 * filter options to the view.
 */
class ActivityHistoryPresenter @Inject constructor() : Presenter() {

    interface View {
        /**
         * Read once per load, when the coroutine runs.
         */
        val activityDefinitionRemoteId: Long
        fun showActivities(definition: ActivityDefinition, items: List<ActivityHistoryListItem>)
        fun showGraph(definition: ActivityDefinition, items: List<ActivityHistoryGraphItem>)
        fun showFilterOptions(definition: ActivityDefinition)
    }

    @Inject lateinit var retrieveInteractor: ActivityHistoryRetrieveInteractor

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Each call starts a new load; nothing stops an earlier one.
     */
    fun onViewCreated(view: View) {
        lifecycle.coroutineScope.launch {
            // The result carries the definition with both the list rows and the graph bars.
            val result = retrieveInteractor.getListItems(view.activityDefinitionRemoteId)
            view.showActivities(result.definition, result.listItems)
            view.showGraph(result.definition, result.graphItems)
            view.showFilterOptions(result.definition)
        }
    }
}
