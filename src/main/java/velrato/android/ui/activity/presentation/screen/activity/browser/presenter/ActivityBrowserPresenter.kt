/*
 * Drives a paged, multi-select activity browser: pages are fetched from the model on the
 * presenter's coroutine scope, a running selection is kept across refreshes and page loads, and
 * the chosen IDs go back to the view as a result with an analytics event. Equipment and level
 * filter options are built on first tap, cached in lateinit fields, and later read by trackFilter
 * to report what is selected. The view must be assigned before any call, since each method reports
 * to it.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.ui.activity.domain.repository.ActivityQueryBuilder
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.ActivityFilterEquipmentItemRepository
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserItem
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityBrowserModel
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserView
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ActivityBrowserPresenter @Inject constructor() : Presenter() {
    lateinit var view: ActivityBrowserView
    @Inject lateinit var model: ActivityBrowserModel
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var activityFilterEquipmentItemRepository: ActivityFilterEquipmentItemRepository

    val subscriptions = CompositeSubscription()
    /**
     * Membership checks use equals, so an item from a later fetch counts as selected only when it
     * compares equal to the stored one.
     */
    val selectedItems = arrayListOf<ActivityBrowserItem>()
    lateinit var equipmentFilterSetup: EquipmentFilterSetup
    lateinit var levelOptions: List<BottomSheetFilterOptionItem>

    fun selectItem(activity: ActivityBrowserItem) {
        // Guards against duplicates, so selecting the same item twice leaves the list and the
        // count unchanged.
        if (!selectedItems.contains(activity)) {
            activity.select()
            selectedItems.add(activity)
            updateSelectionCount()
            if (selectedItems.isNotEmpty()) {
                view.showAddButtons()
            }
        }
    }

    fun deselectItem(activity: ActivityBrowserItem) {
        // Runs even for an item that was never selected; remove then finds nothing and the count
        // stays the same.
        activity.deselect()
        selectedItems.remove(activity)
        updateSelectionCount()
        if (selectedItems.isEmpty()) {
            view.hideAddButtons()
        }
    }

    // Restores the selected state of freshly loaded items from the current selection.
    fun updateSelectionState(activities: List<ActivityBrowserItem>) {
        // Items outside the selection are deselected explicitly, so no stale selected flag
        // survives on a reused item.
        activities.forEach { item ->
            if (selectedItems.contains(item)) {
                item.select()
            } else {
                item.deselect()
            }
        }
    }

    fun confirmSelection() {
        // IDs keep selection order: picking item 5 and then item 2 yields [5, 2], sent below as
        // the content ID "5,2".
        val activityIds = selectedItems.map { it.itemId }
        val selection = ActivityBrowserResult.Selection(view.flowConfig, activityIds)

        val analyticsParameterBuilder = AnalyticsParameterBuilder()
        analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_ID, selection.activityIds.joinToString(","))

        val analyticsEvent = ActivityBrowserResult.AddActionEvent(
            AnalyticsEvent.ACTION_ACTIVITY_ADD_MULTIPLE,
            analyticsParameterBuilder)

        val result = ActivityBrowserResult(selectedActivities = selection, addActionEvent = analyticsEvent)
        view.returnResult(result)
    }

    fun onEquipmentFilterClicked() {
        scope.launch {
            // The equipment list is loaded only once and reused afterwards.
            if (!::equipmentFilterSetup.isInitialized) {
                val equipmentFilterItems = activityFilterEquipmentItemRepository.findEquipmentList(
                    ActivityQueryBuilder(ActivityQueryBuilder.ResultType.EQUIPMENT_LIST_ACTIVITY_DEFINITION)
                )
                // SINGLE lets the filter sheet hold at most one chosen equipment entry.
                equipmentFilterSetup = EquipmentFilterSetup(
                    selectionType = EquipmentFilterSetup.SelectionType.SINGLE,
                    items = equipmentFilterItems
                )
            }
            view.showEquipmentFilter(equipmentFilterSetup)
            // Tracking runs after the setup exists, because the equipment branch of trackFilter
            // reads its items.
            trackFilter("equipment", AnalyticsEvent.ACTION_FILTER_TAP)
        }
    }

    fun onLevelFilterClicked() {
        scope.launch {
            if (!::levelOptions.isInitialized) {
                // Each difficulty becomes an unselected option whose unique ID is the difficulty
                // ID widened to Long.
                levelOptions = Difficulty.values()
                    .map { BottomSheetFilterOptionItem(it.id.toLong(), resourceRetriever.getString(it.titleResId), false) }
            }
            view.showFilterOptions(levelOptions)
            trackFilter("level", AnalyticsEvent.ACTION_FILTER_TAP)
        }
    }

    fun onRefresh() {
        // The loader is shown before the coroutine starts, so it appears right away and is hidden
        // once the fetch returns.
        view.showLoader()
        scope.launch {
            // A refresh always restarts from page 1, and the current selection is kept and
            // reapplied to the new items.
            val activities = model.fetchItems(page = 1)
            view.hideLoader()
            if (activities.isNotEmpty()) {
                updateSelectionState(activities)
                view.hideEmptyState()
                view.showList()
                view.showActivities(activities)
                view.scrollToTop()
            } else {
                // An empty first page swaps the list for the empty state, and the selection stays
                // untouched.
                view.showEmptyState()
                view.hideList()
            }
        }
    }

    fun updateSelectionCount() {
        view.setSelectedCount(selectedItems.size)
    }

    fun onLoadNextPage(page: Int) {
        scope.launch {
            // Later pages are marked from the selection before they are handed to the view, and
            // there is no scroll or empty-state handling.
            val activities = model.fetchItems(page)
            updateSelectionState(activities)
            view.updateActivities(activities)
        }
    }

    fun trackFilter(name: String, analyticsEvent: AnalyticsEvent) {
        var id: String? = null
        // Any other name leaves id null, so only the filter and content name parameters are sent.
        when (name) {
            "muscle" -> {
                id = model.primaryMuscle
            }
            "level" -> {
                // With options 1 and 3 selected, id becomes "1,3".
                id = levelOptions.filter { it.isSelected }.joinToString(separator = ",") { it.uniqueId.toString() }
            }
            "equipment" -> {
                id = equipmentFilterSetup.items.filter { it.isSelected }.joinToString(separator = ",") { it.key }
            }
        }
        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.FILTER, "activity")
        params.addParameter(AnalyticsParameterEvent.CONTENT_NAME, name)
        // An empty join, meaning nothing is selected, is skipped just like a null id.
        if (id != null && id.isNotEmpty()) params.addParameter(AnalyticsParameterEvent.CONTENT_ID, id)

        analyticsInteractor.trackAction(analyticsEvent, params)
    }

    companion object {}
}
