/*
 * Presenter for a schedule overview screen that fills a View with a week's events, filter buttons
 * and tips. attachView must run first: it stores the view and reads the start week position and
 * date from it, then loads filter options and, when day view is off, the week items in
 * presenterScope coroutines. Week items come from the interactor for the resolved club and
 * weekPosition, and the result picks one of the items, empty, filtered-empty or no-network states.
 * Applying a filter stores the selection, tracks analytics, refreshes the tip and reloads either
 * the current day or the week.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterInteractor
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleFilterModel
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleInteractor
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class SchedulePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var interactor: ScheduleInteractor
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var tipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Assigned only in attachView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Read by loadWeekViewItems as the week to fetch; attachView overwrites it with the view's
     * start position.
     */
    var weekPosition: Int = 0
    lateinit var selectedDay: Timestamp

    fun loadWeekViewItems() {
        // When offline, no coroutine starts and showLoading is skipped, so the view goes straight
        // to the no-network state.
        if (networkDetector.isConnected()) {
            presenterScope.launch {
                try {
                    view.showLoading()

                    val clubId = resolveClubId()
                    val eventListItems = interactor.getEventListItemsForWeek(clubId, weekPosition)
                    if (eventListItems.isNotEmpty()) {
                        updateFilterTip()
                        view.showItems(eventListItems)
                    } else {
                        // An empty week is told apart by whether filters are active; only the
                        // filtered case refreshes the filter tip, so the user can see which
                        // filters hide the events.
                        if (interactor.filterInteractor.filterModel.hasActiveFilters()) {
                            updateFilterTip()
                            view.showNoFilteredResults()
                        } else {
                            view.showNoResults()
                        }
                    }
                } catch (exception: Throwable) {
                    // Any Throwable from the club lookup or the interactor ends in the same
                    // no-network state as being offline.
                    view.showNoNetwork()
                }
            }
        } else {
            view.showNoNetwork()
        }
    }

    fun openEventDetail(eventItem: ScheduleEventItem) {
        // This yields null when the options have no SCHEDULE_CATEGORY entry, which also leaves
        // scheduleName null.
        val filterEventTypes = interactor.getSortedFilterOptions()[ScheduleFilterInteractor.FilterType.SCHEDULE_CATEGORY]
        // The schedule name is only resolved when there is more than one schedule to choose from
        val scheduleName = if (filterEventTypes != null && filterEventTypes.size > 1) {
            // The schedule id is widened to Long to match uniqueId; no matching option gives null.
            filterEventTypes.firstOrNull { it.uniqueId == eventItem.event.scheduleId.toLong() }?.name
        } else {
            null
        }

        navigator.openScheduleEventDetail(eventItem.event, userDetails.selectedClubId, scheduleName)
    }

    fun openFilter(filterType: ScheduleFilterInteractor.FilterType) {
        // A filter type with no loaded options opens the sheet with an empty list.
        val filterItems = interactor.getSortedFilterOptions()[filterType] ?: emptyList()

        // The tap event is sent with the selection as it stands before the sheet opens.
        trackFilterEvent(filterType, AnalyticsEvent.ACTION_FILTER_TAP)
        view.showFilterOptions(filterType.filterTitleResId, BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE,
                filterItems) { selectedItems ->
            trackFilterEvent(filterType, AnalyticsEvent.ACTION_FILTER_APPLY)

            interactor.filterInteractor.updateSelectedFilterIds(filterType, selectedItems)

            updateFilterTip()

            // With day view enabled only the visible day is refreshed; otherwise the whole week is
            // fetched again.
            if (clubFeatures.isScheduleDayViewEnabled) {
                view.refreshCurrentDay()
            } else {
                loadWeekViewItems()
            }
        }
    }

    fun attachView(view: View) {
        this.view = view
        // Start position and date are read from the view before any coroutine starts, so
        // loadWeekViewItems below sees them.
        this.weekPosition = view.getStartDatePosition()
        this.selectedDay = view.getStartDate()
        view.setStaffScheduleItemVisible(userDetails.hasEmployeeClub())

        var shouldShowStaffTip = false
        val isStaffClub = userDetails.hasEmployeeClub()

        // Show Staff Schedule Tip?
        if (isStaffClub) {
            // The staff tip needs both an employee club and the stored preference to be enabled.
            shouldShowStaffTip = tipPrefsInteractor.isStaffScheduleTipEnabled()
        }
        if (shouldShowStaffTip) {
            view.showStaffScheduleTip()
        }

        val shouldShowDayViewHint = clubFeatures.isScheduleDayViewEnabled
        if (shouldShowDayViewHint) {
            view.setupDayPager()
        }

        // Filter options and the week items are started side by side; the filter tip is refreshed
        // only after the filter options have loaded, because it reads
        // interactor.getSortedFilterOptions().
        presenterScope.launch {
            // async runs inside the launched coroutine, so the filter load shares presenterScope
            // and its cancellation.
            val updateJob = async {
                val clubId = resolveClubId()
                interactor.filterInteractor.loadFilterOptions(clubId, this@SchedulePresenter.view.getPresetFilter())
            }

            if (!clubFeatures.isScheduleDayViewEnabled) {
                // loadWeekViewItems starts its own coroutine and returns at once, so this await
                // finishes when that launch returns, not when the week items arrive.
                val loadWeekJob = async { loadWeekViewItems() }
                loadWeekJob.await()
            }
            updateJob.await()
            // Runs only after loadFilterOptions has returned, so the buttons and tip reflect the
            // loaded options.
            updateFilterTip()
        }
    }

    fun trackFilterEvent(filterType: ScheduleFilterInteractor.FilterType, event: AnalyticsEvent) {
        // Only selected options count; a filter type absent from the map counts as no selection.
        val filterItems = interactor.getSortedFilterOptions()[filterType]?.filter { it.isSelected }
            ?: emptyList<BottomSheetFilterOptionItem>()
        // For example, selected ids 3 and 7 give "3,7"; no selection gives an empty string, and
        // then CONTENT_ID is not added.
        val selectedEventIds = filterItems.joinToString(",") { it.uniqueId.toString() }

        val params = AnalyticsParameterBuilder()
        params.addParameter(AnalyticsParameterEvent.FILTER, "schedule")
        params.addParameter(AnalyticsParameterEvent.CONTENT_NAME, filterType.technicalValue)
        if (selectedEventIds.isNotEmpty()) {
            params.addParameter(AnalyticsParameterEvent.CONTENT_ID, selectedEventIds)
        }
        analyticsInteractor.trackAction(event, params)
    }

    fun updateFilterTip() {
        // The filter buttons are refreshed on every call, even when no tip is shown.
        view.showFilterButtons(interactor.getSortedFilterOptions())

        val filterEventTypes = interactor.getSortedFilterOptions()[ScheduleFilterInteractor.FilterType.SCHEDULE_CATEGORY]
        val hasMoreThanOneEventType = filterEventTypes != null && filterEventTypes.size > 1
        // Employee clubs never see the filter tip; other users see it only when the preference
        // allows it, no filter is active and there are at least two schedule categories.
        val shouldShowTip =
            if (userDetails.hasEmployeeClub()) {
                false
            } else {
                tipPrefsInteractor.isScheduleFilterTipEnabled() &&
                        !interactor.filterInteractor.filterModel.hasActiveFilters() && hasMoreThanOneEventType
            }

        if (shouldShowTip) {
            view.showFilterTip()
        }
    }

    fun onDaySelected(currentDay: Timestamp, day: Timestamp) {
        // A daysBetween result of 2 or less scrolls smoothly, for example 1 gives true and 4 gives
        // false.
        val allowSwiping = currentDay.daysBetween(day) <= 2
        view.scrollToDate(day, allowSwiping)
    }

    fun resolveClubId(): Long {
        val clubId = view.getClubId()

        // A club id of 0 or below from the view, for example 0, falls back to the user's selected
        // club.
        return if (clubId > 0) clubId else userDetails.selectedClubId
    }

    companion object

    /**
     * Contract the screen implements; the presenter reads start values, club id and preset filter
     * from it and pushes every display state through it.
     */
    interface View {
        fun getStartDatePosition(): Int
        fun getStartDate(): Timestamp
        fun getClubId(): Long
        fun getPresetFilter(): ScheduleFilterModel?
        fun showLoading()
        fun showNoNetwork()
        fun showItems(items: List<ListItem>)
        fun showFilterButtons(filterItems: Map<ScheduleFilterInteractor.FilterType, List<BottomSheetFilterOptionItem>>)
        fun showNoResults()
        fun showNoFilteredResults()
        fun showFilterOptions(titleRes: Int, selectionType: BottomSheetFilterOptionAdapter.SelectionType,
                              options: List<BottomSheetFilterOptionItem>, onSelected: (
                                       List<BottomSheetFilterOptionItem>) -> Unit)
        fun showFilterTip()
        fun showStaffScheduleTip()
        fun setStaffScheduleItemVisible(isVisible: Boolean)
        fun refreshCurrentDay()
        fun scrollToDate(date: Timestamp, isSmoothScroll: Boolean)
        fun scrollToSelectedDay(isSmoothScroll: Boolean)
        fun selectWeekDate(date: Timestamp)
        fun showDatePicker()
        fun updateEvent(event: ScheduleEvent)
        fun setupDayPager()
    }
}
