/*
 * Builds the list items for one calendar day page. getDiaryItemsForDay runs on the IO dispatcher
 * and gathers the day's events, activity groups, the steps habit and the days of plan instances.
 * Events and activity groups are keyed by each day's noon timestamp. The sorted union of those
 * keys then drives the per-day mapToDiaryDayItems overload, which the private overload here calls
 * once for each key up to its limit.
 */
package velrato.android.aldeno.presentation.widget.calendar.view.daypager.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayActivityGroup
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemMapper

import java.util.TreeSet

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarDayPageInteractor @Inject constructor() : DiaryItemMapper() {

    @Inject
    lateinit var diaryActivityItemRepository: DiaryActivityItemRepository

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var habitRepository: HabitRepository

    private suspend fun getDiaryDayEvents(
        start: Timestamp,
        end: Timestamp
    ): Map<Long, List<DiaryEventItem>> {
        // Events are grouped per day, keyed by the day's noon timestamp
        return diaryEventItemInteractor.getDiaryDayEventItemsForTimeframe(start, end).groupBy {
            it.startTime.noon().toMillis()
        }
    }

    private suspend fun getDiaryDayInfo(
        start: Timestamp,
        end: Timestamp
    ): Map<Long, List<DiaryDayActivityGroup>> {
        // Non-fitness clubs get no activity groups, so for them only events can produce a day key
        // and therefore any items.
        if (clubFeatures.isNonFitness) {
            return emptyMap()
        }
        return diaryActivityItemRepository.getDiaryDayInfoList(start, end).groupBy {
            it.timestamp.noon().toMillis()
        }
    }

    suspend fun getDiaryItemsForDay(timestamp: Timestamp): List<ListItem> = withContext(Dispatchers.IO) {
        // The window runs from midnight to the end of the given day, so both fetches return only
        // that day's records.
        val start = timestamp.withTimeOfDay(0, 0, 0)
        val end = timestamp.endOfDay()
        val eventsByDay: Map<Long, List<DiaryEventItem>> =
            getDiaryDayEvents(start, end)
        val activityGroupsByDay: Map<Long, List<DiaryDayActivityGroup>> =
            getDiaryDayInfo(start, end)
        // The steps habit is fetched only when habits are enabled; otherwise null is passed on to
        // the mapping.
        val habit: Habit? = if (clubFeatures.isHabitsEnabled) {
            habitRepository.getHabitForDay(timestamp, HabitType.STEPS)
        } else {
            null
        }

        // The TreeSet sorts keys ascending and merges duplicates, so a day with both events and
        // activities appears once.
        val startDayTimestampsSet = TreeSet<Long>().apply {
            addAll(eventsByDay.keys)
            addAll(activityGroupsByDay.keys)
        }

        // Plan instance days are also skipped for non-fitness clubs, matching the empty activity
        // map above.
        val planInstancesByDay: Map<Long, Set<Long>> = if (clubFeatures.isNonFitness) {
            emptyMap()
        } else {
            diaryActivityItemRepository.getDaysOfPlanInstances()
        }
        // The trailing 1 is maxItems, so only the first day key is mapped.
        return@withContext mapToDiaryDayItems(
            startDayTimestampsSet,
            eventsByDay,
            activityGroupsByDay,
            planInstancesByDay = planInstancesByDay,
            habit = habit,
            1,
        )
    }

    private suspend fun mapToDiaryDayItems(
        startDayTimestampsSet: TreeSet<Long>,
        eventsByDay: Map<Long, List<DiaryEventItem>>,
        activityGroupsByDay: Map<Long, List<DiaryDayActivityGroup>>,
        planInstancesByDay: Map<Long, Set<Long>>,
        habit: Habit?,
        maxItems: Int
    ): ArrayList<ListItem> {
        val result = ArrayList<ListItem>()
        // With maxItems 1, two keys give endIndex 1 and an empty set gives 0, which returns an
        // empty list.
        val endIndex = min(startDayTimestampsSet.size, maxItems)
        startDayTimestampsSet
            .take(endIndex)
            .forEach {
                // Each day's items are appended in ascending key order, so earlier days come first
                // in the result.
                result.addAll(
                    mapToDiaryDayItems(
                        it,
                        eventsByDay,
                        activityGroupsByDay,
                        planInstancesByDay,
                        habit
                    )
                )
            }
        return result
    }
}
