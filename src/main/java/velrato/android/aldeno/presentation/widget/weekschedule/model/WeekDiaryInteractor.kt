/*
 * Builds the item list for a short schedule of coming days. It fetches events, plus activity
 * groups and plan days unless the club is non-fitness, for today through six days ahead. Both
 * sources are bucketed by the noon millis of their day. The earliest weekIndex days that have any
 * content are then mapped to list items by the inherited day mapping. getDiaryWeekSchedule drives
 * this through mapToDiaryScheduleItems and sorts the result by day, then by view type. The
 * injected fields must be set before the first call.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.model

import androidx.annotation.IntRange
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayActivityGroup
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemMapper
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItemInteractor
import java.util.Calendar
import java.util.TreeSet
import javax.inject.Inject
import kotlin.math.min

class WeekDiaryInteractor @Inject constructor() : DiaryItemMapper() {
    @Inject
    lateinit var diaryActivityItemRepository: DiaryActivityItemRepository

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /** The injector sets it under this name; the base mapping reads it as diaryVideoWorkoutItemInteractor. */
    @Inject
    lateinit var videoWorkoutItemInteractor: DiaryVideoWorkoutItemInteractor

    /**
     * weekIndex caps how many days with content are shown; it is not a week offset, and days with
     * nothing are left out.
     */
    suspend fun getDiaryWeekSchedule(@IntRange(from = 1, to = 7) weekIndex: Int): List<ListItem> {
        diaryVideoWorkoutItemInteractor = videoWorkoutItemInteractor
        // The window runs from midnight today to the end of the day six days ahead, which covers
        // seven calendar days.
        val todayCalendar = Timestamp.now().let { it.toCalendar(it) }.apply { add(Calendar.DAY_OF_YEAR, 6) }
        val timestampFrom = Timestamp.now().withTimeOfDay(0, 0, 0)
        val timestampUntil = Timestamp.fromMillis(todayCalendar.timeInMillis).endOfDay()

        // events
        val diaryDayEventItems = diaryEventItemInteractor.getDiaryDayEventItemsForTimeframe(
            startTimestamp = timestampFrom,
            endTimestamp = timestampUntil
        )

        // activities
        val diaryDayActivityGroups: List<DiaryDayActivityGroup>
        val planDaysMap: Map<Long, Set<Long>>
        // Non-fitness clubs get no activities and no plan days, so only events can produce days.
        if (clubFeatures.isNonFitness) {
            diaryDayActivityGroups = ArrayList()
            planDaysMap = emptyMap()
        } else {
            diaryDayActivityGroups = diaryActivityItemRepository.getDiaryDayInfoList(timestampFrom, timestampUntil)
            planDaysMap = diaryActivityItemRepository.getDaysOfPlanInstances()
        }

        // Group the events per day.
        val eventGroupsPerDay = diaryDayEventItems.groupBy { diaryDayEventItem ->
            diaryDayEventItem.startTime.noon().toMillis()
        }

        // Group the activities per day.
        val diaryDayActivityItemsMap = diaryDayActivityGroups.groupBy { diaryDayActivityGroup ->
            diaryDayActivityGroup.timestamp.noon().toMillis()
        }

        // The sorted set merges days found in both sources and orders them ascending, so the
        // earliest days are taken first.
        val datesOfEventsAndActivities = sortedSetOf<Long>().apply {
            addAll(eventGroupsPerDay.keys)
            addAll(diaryDayActivityItemsMap.keys)
        }

        val diaryDayItems = mapToDiaryScheduleItems(
            datesOfEventsAndActivities,
            diaryDayActivityItemsMap,
            eventGroupsPerDay,
            planDaysMap,
            weekIndex
        )

        // Each item is cast to DiaryDayItem and ordered by its day first, then by view type within
        // the same day.
        diaryDayItems.sortWith(
            compareBy<ListItem>(
                { (it as DiaryDayItem).timestamp.noon().toMillis() },
                { it.getViewType() }
            )
        )
        return diaryDayItems
    }

    suspend fun mapToDiaryScheduleItems(
        datesOfEventsAndActivities: TreeSet<Long>,
        diaryDayActivityItemsMap: Map<Long, List<DiaryDayActivityGroup>>,
        diaryDayEventItemsMap: Map<Long, List<DiaryEventItem>>,
        planDaysMap: Map<Long, Set<Long>>,
        weekIndex: Int
    ): MutableList<ListItem> {
        val resultList = mutableListOf<ListItem>()
        // For example, five days with content and weekIndex 3 give the three earliest days. Two
        // days and weekIndex 7 give both, so subList never reaches past the end.
        val noOfDayToDisplay = min(datesOfEventsAndActivities.size, weekIndex)
        val timestampKeys = datesOfEventsAndActivities.toList().subList(0, noOfDayToDisplay)

        timestampKeys.forEach { day ->
            val diaryDayItems = mapToDiaryDayItems(
                day = day,
                eventItems = diaryDayEventItemsMap,
                activityGroups = diaryDayActivityItemsMap,
                instances = planDaysMap,
                habit = null
            )
            // One day can yield several items, and they are appended in ascending day order.
            resultList.addAll(diaryDayItems)
        }

        return resultList
    }
}
