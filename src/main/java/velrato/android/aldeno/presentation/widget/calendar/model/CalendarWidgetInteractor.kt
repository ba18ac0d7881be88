/*
 * Builds per-day diary data for a week view. Events and activity groups in the given range are
 * each grouped under the milliseconds of their timestamp's noon(), so both maps share one key per
 * day. getWeekDayIndicatorStates merges the two maps into one indicator per key: INVISIBLE when a
 * day holds nothing or only step data, CLOSED when everything is done, and OPEN otherwise. The
 * dependencies are field-injected, so injection must run before any method is called.
 */
package velrato.android.aldeno.presentation.widget.calendar.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryActivityItemRepository
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayActivityGroup
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryEventItemInteractor
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryItemMapper
import velrato.android.aldeno.presentation.widget.weekpager.WeekPagerDayView
import javax.inject.Inject

class CalendarWidgetInteractor @Inject constructor() : DiaryItemMapper() {

    @Inject
    lateinit var diaryActivityItemRepository: DiaryActivityItemRepository

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventItemInteractor

    @Inject
    lateinit var clubFeatures: ClubFeatures

    suspend fun getDiaryDayEvents(firstDayOfWeek: Timestamp, lastDayOfWeek: Timestamp): Map<Long, List<DiaryEventItem>> {
        val diaryEventsList: List<DiaryEventItem> =
            diaryEventItemInteractor.getDiaryDayEventItemsForTimeframe(firstDayOfWeek, lastDayOfWeek)

        // Activities use the same noon-based key below, so events and activities on the same day
        // meet under one key when the maps are merged.
        return diaryEventsList.groupBy { it.startTime.noon().toMillis() }
    }

    suspend fun getDiaryDayInfo(firstDayOfWeek: Timestamp, lastDayOfWeek: Timestamp): Map<Long, List<DiaryDayActivityGroup>> {
        // Clubs flagged as non-fitness get no activity data, so only events decide their
        // indicators.
        if (clubFeatures.isNonFitness) {
            return emptyMap()
        }

        val diaryActivityList = diaryActivityItemRepository.getDiaryDayInfoList(firstDayOfWeek, lastDayOfWeek)
        return diaryActivityList.groupBy { it.timestamp.noon().toMillis() }
    }

    suspend fun getWeekDayIndicatorStates(
        firstDayOfWeek: Timestamp,
        lastDayOfWeek: Timestamp,
    ): Map<Long, WeekPagerDayView.WeekDayIndicatorState> {
        val eventsMap = getDiaryDayEvents(firstDayOfWeek, lastDayOfWeek)
        val activitiesMap = getDiaryDayInfo(firstDayOfWeek, lastDayOfWeek)

        // Each key found in either map gets exactly one state, and days missing from both maps get
        // no entry.
        val indicatorStateMap: MutableMap<Long, WeekPagerDayView.WeekDayIndicatorState> = mutableMapOf()
        (eventsMap.keys + activitiesMap.keys).forEach { timestamp ->
            val events = eventsMap[timestamp] ?: emptyList()
            val activities = activitiesMap[timestamp] ?: emptyList()
            val isEmpty = events.isEmpty() && activities.isEmpty()
            // all is true on an empty list, so a day with no events counts as steps-only when
            // every activity group has steps but no single activities, plan or video workouts.
            val hasOnlyStepsInHealthHub = events.isEmpty() && activities.all {
                it.hasAnySteps() && !it.hasSingleActivities() && !it.hasPlanInstance() && !it.hasVideoWorkouts()
            }

            val indicatorState = if (isEmpty || hasOnlyStepsInHealthHub) {
                WeekPagerDayView.WeekDayIndicatorState.INVISIBLE
            } else {
                // Because all is true on an empty list, a day that has only events or only
                // activities is judged by that side alone.
                val eventsIsDone = events.all { it.isDone }
                val activitiesIsDone = activities
                    .all {
                        when {
                            // A plan group counts as done once done activities reach the plan
                            // size; for example, 3 of 3 or 4 of 3.
                            it.hasPlanInstance() -> it.amountOfDoneActivities >= it.amountOfActivitiesInPlan
                            // Both counts must match exactly here; for example, 2 of 2 activities
                            // with 0 of 1 video workouts keeps the day OPEN.
                            it.hasSingleActivities() || it.hasVideoWorkouts() -> it.amountOfSingleActivities == it.amountOfDoneActivities &&
                                it.videoWorkoutCount == it.amountOfDoneVideoWorkouts
                            // Step-only groups never keep a day open, but a group that matches
                            // none of these cases always does.
                            it.hasAnySteps() -> true
                            else -> false
                        }
                    }
                if (eventsIsDone && activitiesIsDone) {
                    WeekPagerDayView.WeekDayIndicatorState.CLOSED
                } else {
                    WeekPagerDayView.WeekDayIndicatorState.OPEN
                }
            }
            indicatorStateMap[timestamp] = indicatorState
        }

        return indicatorStateMap
    }
}
