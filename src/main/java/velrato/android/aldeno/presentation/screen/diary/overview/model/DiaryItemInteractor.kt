package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import javax.inject.Inject

class DiaryItemInteractor @Inject constructor() : DiaryItemMapper() {

    @Inject
    lateinit var diaryActivityItemRepository: DiaryActivityItemRepository

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var habitRepository: HabitRepository

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Collects the event items, the diary activity groups, the days of plan instances and the steps habit for the given
     * timeframe. Event items and activity groups are grouped by the noon of their day, the days to display are sorted
     * ascending (today is included when it lies within the timeframe) and everything is mapped to list items with
     * [mapToDiaryItemsWithDateItems].
     */
    suspend fun getDiaryItemsForDays(
        firstDay: Timestamp,
        lastDay: Timestamp,
        dragOverTimestamp: Timestamp?,
        isInFullGrid: Boolean
    ): List<ListItem> {
        val eventItems = diaryEventItemInteractor.getDiaryDayEventItemsForTimeframe(
            firstDay.withTimeOfDay(0, 0, 0),
            lastDay.endOfDay()
        )

        // Non-fitness clubs get no activity groups and no plan instance days, so only event items
        // and today decide which days are shown.
        val diaryActivityGroups = if (clubFeatures.isNonFitness) {
            emptyList()
        } else {
            diaryActivityItemRepository.getDiaryDayInfoList(firstDay, lastDay)
        }
        val datesOfPlanInstances = if (clubFeatures.isNonFitness) {
            emptyMap()
        } else {
            diaryActivityItemRepository.getDaysOfPlanInstances()
        }
        // The steps habit is looked up at lastDay, so it reflects the end of the timeframe rather
        // than each displayed day.
        val stepDataForToday = if (clubFeatures.isHabitsEnabled) {
            habitRepository.getHabitWithTypeStepsWithTimestamp(
                lastDay,
                HabitType.STEPS
            )
        } else {
            null
        }
        // Keys are the noon of each day in millis, so items of the same day share one key and the
        // keys line up with the noon key added for today.
        val eventItemsGroupedByTimestamp =
            eventItems.groupBy { it.startTime.noon().toMillis() }
        val diaryActivityGroupsGroupedByTimestamp =
            diaryActivityGroups.groupBy { it.timestamp.noon().toMillis() }

        // we need to keep the timestamps of the days to display ascending
        val daysToDisplay = sortedSetOf<Long>()

        val today = Timestamp.Factory.now()
        // Both bounds are strict: today is added only when now lies strictly between the start of
        // the first day and the end of the last day.
        if (firstDay.withTimeOfDay(0, 0, 0)
                .toMillis() < today.toMillis() && lastDay.endOfDay().toMillis() > today.toMillis()
        ) {
            // Uses noon so today merges with any event or activity key of the same day instead of
            // adding a second entry.
            daysToDisplay.add(Timestamp.Factory.now().noon().toMillis())
        }
        daysToDisplay.addAll(eventItemsGroupedByTimestamp.keys)
        daysToDisplay.addAll(diaryActivityGroupsGroupedByTimestamp.keys)

        return mapToDiaryItemsWithDateItems(
            daysToDisplay,
            diaryActivityGroupsGroupedByTimestamp,
            eventItemsGroupedByTimestamp,
            datesOfPlanInstances,
            stepDataForToday,
            dragOverTimestamp,
            isInFullGrid
        )
    }

    /**
     * Returns the diary workout item of the given day that matches either [planInstanceLocalId] or
     * [planInstanceRemoteId].
     */
    suspend fun getDiaryWorkoutItemForPlanInstanceId(
        day: Timestamp,
        planInstanceLocalId: Long,
        planInstanceRemoteId: Long
    ): DiaryWorkoutItem {
        // A plain day window is loaded and the first matching workout is returned; when none
        // matches, first throws NoSuchElementException. A zero id never matches, so an unset local
        // or remote id cannot pick an unrelated workout.
        return getDiaryItemsForDays(
            day.withTimeOfDay(0, 0, 0),
            day.endOfDay(),
            null,
            false
        ).filterIsInstance<DiaryWorkoutItem>().first { it.planInstanceLocalId != 0L && it.planInstanceLocalId == planInstanceLocalId ||
            it.planInstanceRemoteId != 0L && it.planInstanceRemoteId == planInstanceRemoteId }
    }


    /**
     * @return a list item of diary components that acts as a date item.
     */
    fun getHeaderAndEmptyItems(timestamp: Timestamp): List<DiaryDayItem> {
        // Header first, then the empty item, so the date row comes before the placeholder.
        val array = ArrayList<DiaryDayItem>()
        array.add(DiaryHeaderItem(timestamp))
        array.add(DiaryEmptyItem(timestamp))
        return array
    }

    /**
     * Maps the grouped diary items of every day to display to list items with the [DiaryItemMapper] methods, inserting
     * month dividers where the month changes and a [DiaryEmptyItem] for today when it has at most one item.
     */
    suspend fun mapToDiaryItemsWithDateItems(
        daysToDisplay: Set<Long>,
        diaryActivityGroupsGroupedByTimestamp: Map<Long, List<DiaryDayActivityGroup>>,
        eventItemsGroupedByTimestamp: Map<Long, List<DiaryEventItem>>,
        datesOfPlanInstances: Map<Long, Set<Long>>,
        stepDataForToday: Habit?,
        dragOverTimestamp: Timestamp?,
        isInFullGrid: Boolean
    ): List<ListItem> {
        val list = ArrayList<ListItem>()
        // An empty set yields an empty list, and first() below would otherwise throw.
        if (daysToDisplay.isEmpty()) {
            return list
        }

        // track month changes so we can insert dividers where appropriate:
        var prevTimestamp = Timestamp.Factory.fromMillis(daysToDisplay.first())

        // In the full grid, a leading divider is added for the first displayed month when dragging
        // over a different month; outside the full grid the divider is appended after the loop
        // instead.
        if (dragOverTimestamp != null
            && !prevTimestamp.isSameMonth(dragOverTimestamp)
            && isInFullGrid
        ) {
            list.add(createMonthDividerItem(prevTimestamp))
        }

        for (dayMillis in daysToDisplay) {
            val timestamp = Timestamp.Factory.fromMillis(dayMillis)

            // The first loop pass never adds a divider, because prevTimestamp starts as that same
            // first day.
            if (!timestamp.isSameMonth(prevTimestamp)) {
                list.add(createMonthDividerItem(timestamp))
            }
            prevTimestamp = timestamp

            val dayItems = mapToDiaryDayItems(
                dayMillis,
                eventItemsGroupedByTimestamp,
                diaryActivityGroupsGroupedByTimestamp,
                datesOfPlanInstances,
                stepDataForToday,
                isFullGrid = isInFullGrid
            )

            list.addAll(dayItems)
            // Keeps today visible as a drop target when it holds only its header or nothing else.
            if (timestamp.isToday() && dayItems.size <= 1) {
                // Add an empty item for today when it has at most one item
                list.add(DiaryEmptyItem(timestamp))
            }
        }

        // Add a month divider for the drag-over timestamp when its month differs from the last displayed day
        if (dragOverTimestamp != null
            && !prevTimestamp.isSameMonth(dragOverTimestamp)
            && !isInFullGrid
        ) {
            list.add(createMonthDividerItem(dragOverTimestamp))
        }
        return list
    }

    fun createMonthDividerItem(timestamp: Timestamp): DiaryMonthDividerItem {
        return DiaryMonthDividerItem(timestamp)
    }
}
