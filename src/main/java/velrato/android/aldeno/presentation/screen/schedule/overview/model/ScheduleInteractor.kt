/*
 * Turns a club's schedule into list data for a week view and a day view, and sorts the filter
 * groups shown in the filter sheet. The week path runs getEventListItemsForWeek to
 * getEventsForWeek, which uses its cache or calls retrieveEventsForWeek to group one server
 * response by date string; filterEvents is then applied and the header, event, empty and week-end
 * items are built. The day path caches each day under its midnight millis and applies the same
 * filter. Both caches hold unfiltered events, so a filter change takes effect without a new
 * request, and the two update methods swap an edited event into them by id.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.capitalizeFirst
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEmptyItem
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleWeekEndItem
import velrato.android.aldeno.presentation.screen.schedule.overview.view.daymode.presenter.ScheduleDayPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ScheduleInteractor @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var filterInteractor: ScheduleFilterInteractor
    @Inject lateinit var scheduleRetrieveInteractor: ScheduleRetrieveInteractor
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper

    /**
     * Keyed by week offset from the current week and filled only by getEventsForWeek; nothing in
     * this class ever clears it.
     */
    val weekEventsCache = mutableMapOf<Int, Map<Timestamp, List<ScheduleEvent>>>()
    /**
     * Keyed by the millis of a day's midnight, as computed in getEventResultsForDay and
     * updateDateEventCache.
     */
    val dayEventsCache = mutableMapOf<Long, List<ScheduleEvent>>()

    suspend fun getEventListItemsForWeek(clubId: Long, weekOffset: Int): List<ListItem> {
        val weekEventResults = mutableMapOf<Timestamp, List<ScheduleEvent>>()
        val itemsList = mutableListOf<ListItem>()
        // Day entries come back in insertion order (day 0 to day 6), because mutableMapOf keeps
        // order, so the headers appear chronologically.
        val weekEvents = getEventsForWeek(clubId, weekOffset)
        weekEvents.forEach { mapEntry ->
            weekEventResults[mapEntry.key] = filterEvents(mapEntry.value)
        }

        // When the filter empties every day, no header is added and the method returns an empty
        // list, without a week-end item.
        if (weekEventResults.values.flatten().isNotEmpty()) {
            weekEventResults.forEach { weekEntry ->
                val header = when {
                    weekEntry.key.isYesterday -> resourceRetriever.getString(R.string.yesterday)
                    weekEntry.key.isToday -> resourceRetriever.getString(R.string.today)
                    weekEntry.key.isTomorrow -> resourceRetriever.getString(R.string.tomorrow)
                    else -> {
                        // Days other than yesterday, today and tomorrow get a capitalized weekday
                        // text and a day-month text, joined by a comma and a space.
                        val dayFirstFormat = dateFormatter.formatLocalized(DateFormatter.DateFormat._THURSDAY, weekEntry.key)
                        val monthFirstFormat = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN, weekEntry.key)
                        dayFirstFormat.capitalizeFirst() + ", " + monthFirstFormat
                    }
                }
                // The header keeps the day's timestamp, and every event or empty item below it
                // references this header.
                val headerItem = ScheduleHeaderItem(header, weekEntry.key)
                itemsList.add(headerItem)

                if (weekEntry.value.isNotEmpty()) {
                    weekEntry.value.forEach { event ->
                        val eventItem = ScheduleEventItem(headerItem, event)
                        itemsList.add(eventItem)
                    }
                } else {
                    // If there are no events on day with filter on
                    // If there are no events on day with no filter on
                    val noResult = if (filterInteractor.filterModel.hasActiveFilters()) {
                        R.string.schedule_no_filtered_result_for_day
                    } else {
                        R.string.schedule_no_result_for_day
                    }

                    val noResultItem = ScheduleEmptyItem(headerItem, resourceRetriever.getString(noResult))
                    itemsList.add(noResultItem)
                }
            }
        }

        // add week end item if the item list is not empty
        if (itemsList.isNotEmpty()) {
            // The list can only be non-empty here if at least one header was added, so this marks
            // the end of a week that has content.
            itemsList.add(ScheduleWeekEndItem())
        }
        return itemsList
    }

    suspend fun getEventResultsForDay(clubId: Long, timestamp: Timestamp): ScheduleDayPresenter.EventDayResults {
        val eventDay: List<ListItem>
        // Normalizing to midnight means any time on the same day maps to the same cache key.
        val dayTimestamp = timestamp.withTimeOfDay(0, 0, 0)
        val dayTimestampInMillis = dayTimestamp.toMillis()

        // A failed request is logged and stores nothing, so the next call for that day retries,
        // and this call yields an empty list.
        if (dayEventsCache[dayTimestampInMillis] == null) {
            try {
                // The unnormalized timestamp is passed as both the start and the end of the range.
                val response = scheduleRetrieveInteractor.retrieveEvents(clubId, timestamp, timestamp)
                dayEventsCache[dayTimestampInMillis] = scheduleEventMapper.fromJsonModelAndActivityDefinitionRetroFit(response)
            } catch (error: Throwable) {
                Logger.recordException(error)
            }
        }

        val dayEvents = dayEventsCache[dayTimestampInMillis]
        // Day-mode items are created without a header item.
        eventDay = filterEvents(dayEvents ?: listOf()).map{ ScheduleEventItem(event = it) }

        return ScheduleDayPresenter.EventDayResults(eventDay, filterInteractor.filterModel)
    }

    /**
     * With no active filters the input list is returned as is. Otherwise an event must pass every
     * dimension, and an empty id set lets every event through for that dimension.
     */
    fun filterEvents(eventList: List<ScheduleEvent>): List<ScheduleEvent> {
        val filterModel = filterInteractor.filterModel
        var events = eventList

        if (filterModel.hasActiveFilters()) {
            events = eventList.filter { event ->
                val eventAllowedOnType = filterModel.eventTypeIds.isEmpty() ||
                        filterModel.eventTypeIds.contains(event.scheduleId.toLong())
                // One matching instructor is enough to pass.
                val eventAllowedOnInstructor = filterModel.instructorMemberIds.isEmpty() ||
                        event.instructors.any { filterModel.instructorMemberIds.contains(it.instructorId) }
                // With activity ids set, an event whose activityDefinition is null fails.
                val eventAllowedOnActivity = filterModel.activityIds.isEmpty() ||
                        event.activityDefinition?.let { filterModel.activityIds.contains(it.remoteId) } ?: false
                // The location id is only parsed when all other filters pass
                val eventAllowedOnLocation = eventAllowedOnType && eventAllowedOnInstructor && eventAllowedOnActivity &&
                        (filterModel.locationIds.isEmpty() ||
                        !event.classLocationId.isNullOrEmpty() && filterModel.locationIds.contains(event.classLocationId!!.toLong()))

                return@filter (eventAllowedOnType && eventAllowedOnInstructor &&
                        eventAllowedOnActivity && eventAllowedOnLocation)
            }
        }
        return events
    }

    suspend fun getEventsForWeek(clubId: Long, offset: Int): Map<Timestamp, List<ScheduleEvent>> {
        if (weekEventsCache[offset] == null) {
            val weekEvents = mutableMapOf<Timestamp, List<ScheduleEvent>>()
            // Offset 0 is the current week and offset -1 the previous one; 7 * offset days from
            // today lands inside the target week.
            val timestamp = Timestamp.factory.fromDayOffset(7 * offset)
            val startOfWeek = timestamp.startOfWeek()
            // Stepping from noon in 86400-second jumps keeps each step on the intended calendar
            // date even across a 23- or 25-hour day. For example, day 3 is noon on the first day
            // plus 259200 seconds.
            val fixedStart = startOfWeek.noon()
            val fixedStartEpochTimeInSeconds: Long = fixedStart.toSeconds()
            val daysOfTheWeek = retrieveEventsForWeek(clubId, timestamp)

            0.rangeTo(6).forEach { day ->
                val currentDayMillis = fixedStartEpochTimeInSeconds + (86400 * day)
                val dayTimestamp = Timestamp.factory.fromSeconds(currentDayMillis)
                // This is the same format retrieveEventsForWeek uses for its keys, so lookups
                // match. An event whose date string is none of these seven is left out.
                val key: String = dateFormatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_SLASHED,
                        dayTimestamp)
                val dayList = daysOfTheWeek[key] ?: listOf()
                weekEvents[dayTimestamp] = dayList
            }

            // If retrieveEventsForWeek throws, the exception propagates and nothing is cached for
            // this offset.
            weekEventsCache[offset] = weekEvents
        }

        return weekEventsCache[offset] ?: mutableMapOf()
    }

    suspend fun retrieveEventsForWeek(clubId: Long, timestamp: Timestamp): Map<String, List<ScheduleEvent>> {
        val daysOfTheWeek = mutableMapOf<String, List<ScheduleEvent>>()
        val startWeekTimestamp = timestamp.startOfWeek()
        val endWeekTimestamp = timestamp.endOfWeek()
        // One request covers the whole week, from startOfWeek to endOfWeek.
        val response = scheduleRetrieveInteractor.retrieveEvents(clubId, startWeekTimestamp, endWeekTimestamp)
        val events = scheduleEventMapper.fromJsonModelAndActivityDefinitionRetroFit(response)

        events.forEach { event ->
            val key = dateFormatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_SLASHED,
                event.eventStart)
            // Events stay in response order within each day; plus builds a new list on each add.
            daysOfTheWeek[key] = (daysOfTheWeek[key] ?: listOf()).plus(event)
        }
        return daysOfTheWeek
    }

    /**
     * Puts the updated event in place of the cached one with the same id in the day cache.
     */
    fun updateDateEventCache(updatedEvent: ScheduleEvent) {
        // This uses the same midnight key as getEventResultsForDay. If that day was never cached,
        // nothing changes.
        val dayMillis = updatedEvent.eventStart.withTimeOfDay(0, 0, 0).toMillis()
        dayEventsCache[dayMillis]?.let { events ->
            dayEventsCache[dayMillis] = events.map { if (it.eventId == updatedEvent.eventId) updatedEvent else it }
        }
    }

    /**
     * Puts the updated event in place of the cached one with the same id in every cached week.
     */
    fun updateWeekEventCache(updatedEvent: ScheduleEvent) {
        // Events are matched only by eventId and replaced in the day where they already sit, even
        // if the updated start falls on another day.
        weekEventsCache.entries.forEach { weekEntry ->
            weekEntry.setValue(weekEntry.value.mapValues { dayEntry ->
                dayEntry.value.map { if (it.eventId == updatedEvent.eventId) updatedEvent else it }
            })
        }
    }

    /**
     * Groups with at least one selected option come first and keep their relative order from
     * filterOptions, followed by the rest. The returned map keeps insertion order, which is what
     * carries this sorting.
     */
    fun getSortedFilterOptions(): Map<ScheduleFilterInteractor.FilterType, List<BottomSheetFilterOptionItem>> {
        val sortedFilterOptions = mutableMapOf<ScheduleFilterInteractor.FilterType, List<BottomSheetFilterOptionItem>>()
        val activeFilters: MutableList<MutableMap.MutableEntry<ScheduleFilterInteractor.FilterType, List<BottomSheetFilterOptionItem>>> = mutableListOf()
        val inactiveFilters: MutableList<MutableMap.MutableEntry<ScheduleFilterInteractor.FilterType, List<BottomSheetFilterOptionItem>>> = mutableListOf()

        filterInteractor.filterOptions.entries.forEach { entry ->
            if (entry.value.any { option -> option.isSelected }) {
                activeFilters.add(entry)
            } else {
                inactiveFilters.add(entry)
            }
        }

        (activeFilters + inactiveFilters).forEach { entry ->
            sortedFilterOptions[entry.key] = entry.value
        }

        return sortedFilterOptions
    }
}
