/*
 * Builds the display list for one diary day: an optional header, that day's event items, and for
 * each activity group either one workout item (groups with a plan instance) or single-activity,
 * external and per-source step items, plus video workout items from the injected interactor for
 * any group that has them. The input maps are keyed by day millis or by plan instance local id,
 * and a missing key just adds nothing. After collecting, the list is sorted by a computed key, and
 * a final pass rewrites isFullGrid on every DiaryDayItem, replacing any value set at construction.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import javax.inject.Inject
import kotlin.math.roundToInt

open class DiaryItemMapper {

    /**
     * Field-injected, so it must be set before mapToDiaryDayItems runs; reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var diaryVideoWorkoutItemInteractor: DiaryVideoWorkoutItemInteractor

    /**
     * Map the event items and activity groups of the given day to a list of
     * DiaryDayItems that can be displayed in the diary.
     */
    @Suppress("ComplexMethod")
    suspend fun mapToDiaryDayItems(
        day: Long,
        eventItems: Map<Long, List<DiaryEventItem>>,
        activityGroups: Map<Long, List<DiaryDayActivityGroup>>,
        instances: Map<Long, Set<Long>>,
        habit: Habit?,
        showDayHeader: Boolean = true,
        isFullGrid: Boolean = false,
    ): List<ListItem> {
        // The final order comes from the sort below, so insertion order only matters between items
        // whose sort keys tie, because sortWith is stable.
        val items = mutableListOf<ListItem>()

        // Only add empty DiaryHeaderItems for days with headers
        if (showDayHeader) {
            items.add(DiaryHeaderItem(Timestamp.fromMillis(day)))
        }

        // Add all event items
        eventItems[day]?.let {
            items.addAll(it)
        }

        // Fill the Diary with DiaryDayActivityGroup maps converted to DiaryActivityItems
        activityGroups[day]?.let {
            for (group in it) {
                // Map the video workouts of the group
                if (group.hasVideoWorkouts()) {
                    // Video items are added apart from the plan/single branch below, so one group
                    // can yield both video items and a workout or singles item.
                    items.addAll(
                        diaryVideoWorkoutItemInteractor.getDiaryVideoWorkoutItems(group, isFullGrid),
                    )
                }
                // A group with a plan instance becomes a single workout item, and its single,
                // external and step data are not turned into items.
                if (group.hasPlanInstance()) {
                    // Both stay 0 when the plan instance has no entry in instances or none of its
                    // timestamps falls on the group's day.
                    var dayNumber = 0
                    var durationNumber = 0
                    // The day number is the 1-based position of the first timestamp on the group's
                    // day, in the set's iteration order; with five timestamps and the third
                    // matching, the item shows day 3 of 5.
                    instances[group.planInstanceLocalId]?.let { planInstances ->
                        planInstances.find { Timestamp.fromMillis(it).isSameDay(group.timestamp) }?.let { planInstanceDayEntity ->
                            dayNumber = planInstances.indexOf(planInstanceDayEntity) + 1
                            durationNumber = planInstances.size
                        }
                    }
                    var planDayName: String? = null
                    // planDayId is used as an index into dayNames, and an out-of-range id gives
                    // null instead of throwing.
                    if (group.dayNames.isNotEmpty()) {
                        planDayName = group.dayNames.getOrNull(group.planDayId)
                    }
                    val diaryDayItem = DiaryWorkoutItem(
                        hasMenuActions = true,
                        isFullGrid = isFullGrid,
                        timestamp = group.timestamp,
                        amountOfActivities = group.amountOfActivitiesInPlan,
                        amountOfDoneActivities = group.amountOfDoneActivities,
                        amountOfExternalActivities = group.amountOfExternalActivities,
                        planInstanceLocalId = group.planInstanceLocalId,
                        planInstanceRemoteId = group.planInstanceRemoteId,
                        planDayId = group.planDayId,
                        planName = group.planName,
                        planThumbId = group.planThumbId,
                        planCurrentDay = dayNumber,
                        planTotalDays = durationNumber,
                        dayName = planDayName,
                        planDescription = group.planDescription,
                        trainingSessionGuid = group.trainingSessionGuid,
                        trainingSessionCompleted = group.trainingSessionIsCompleted,
                        trainingSessionHasHeartRate = group.trainingSessionHasHeartRate,
                        isNewAdded = false,
                    )
                    items.add(diaryDayItem)
                } else {
                    if (group.hasSingleActivities()) {
                        // Add all the singles, not related to a Workout
                        val diaryDayItem = DiarySingleActivitiesItem(
                            hasMenuActions = true,
                            isFullGrid = isFullGrid,
                            timestamp = group.timestamp,
                            amountOfActivities = group.amountOfSingleActivities,
                            amountOfDoneActivities = group.amountOfDoneActivities,
                            amountOfExternalActivities = group.amountOfExternalActivities,
                            thumbs = group.singleActivitiesThumbs,
                            activityName = group.singleActivityName,
                            trainingSessionGuid = group.trainingSessionGuid,
                            trainingSessionCompleted = group.trainingSessionIsCompleted,
                            trainingSessionHasHeartRate = group.trainingSessionHasHeartRate,
                            hasUpdatedData = false,
                            isNewAdded = false,
                        )
                        items.add(diaryDayItem)
                    }

                    // Add an external item if there are external items to display
                    if (group.amountOfExternalActivities > 0) {
                        items.add(
                            DiaryExternalActivitiesItem(
                                group.timestamp,
                                group.amountOfExternalActivities,
                                group.externalActivitiesThumbs,
                                group.externalActivityName,
                                ExternalOrigin.fromTechnicalName(group.externalActivityOrigin),
                            ),
                        )
                    }

                    // Add a Step item for each source if there are steps to display
                    if (group.hasAnySteps()) {
                        // With no habit or a disabled one the goal is 0; otherwise the daily goal
                        // is rounded to the nearest whole step, e.g. 8000.4 becomes 8000.
                        val stepsGoal = if (habit != null && habit.isEnabled) {
                            habit.dailyGoal.roundToInt()
                        } else {
                            0
                        }
                        // One steps item per source with a positive count; a source with 0 steps
                        // gets no row, and all sources share the same goal.
                        val stepsForDay = mutableListOf<ListItem>()
                        if (group.zallaFenGoSteps > 0) {
                            stepsForDay.add(
                                DiaryStepsItem(
                                    group.timestamp,
                                    group.zallaFenGoSteps,
                                    ExternalOrigin.NEO_HEALTH_GO,
                                    stepsGoal,
                                ),
                            )
                        }
                        if (group.zallaFenOneSteps > 0) {
                            stepsForDay.add(
                                DiaryStepsItem(
                                    group.timestamp,
                                    group.zallaFenOneSteps,
                                    ExternalOrigin.NEO_HEALTH_ONE,
                                    stepsGoal,
                                ),
                            )
                        }
                        if (group.googleFitSteps > 0) {
                            stepsForDay.add(
                                DiaryStepsItem(
                                    group.timestamp,
                                    group.googleFitSteps,
                                    ExternalOrigin.GOOGLE_FIT,
                                    stepsGoal,
                                ),
                            )
                        }
                        if (group.appleHealthSteps > 0) {
                            stepsForDay.add(
                                DiaryStepsItem(
                                    group.timestamp,
                                    group.appleHealthSteps,
                                    ExternalOrigin.APPLE_HEALTH_KIT,
                                    stepsGoal,
                                ),
                            )
                        }
                        items.addAll(stepsForDay)
                    }
                }
            }
        }

        // Sort the filled items, non-doable items first, then by view type
        items.sortWith(
            compareBy(
                { it is DoableDiaryItem },
                {
                    // Sort the items by viewtype in order to make sure the sorting of items stays the same
                    var viewType = it.getViewType().toFloat()

                    // Place done activities at the bottom
                    if (it is DoableDiaryItem && it.isDone) {
                        // Adding 10 puts a done item after undone items of other view types, as
                        // long as view types span less than 10; a done item of view type 4 sorts
                        // at 14.
                        viewType += 10.0f
                    }

                    // Items with a training session go before the other items of their view type
                    if (it is DiarySingleActivitiesItem && it.trainingSessionGuid != null ||
                        it is DiaryWorkoutItem && it.trainingSessionGuid != null
                    ) {
                        // Half a step keeps the item inside its view type's band: view type 4 with
                        // a session sorts at 3.5, before plain view type 4 but after view type 3,
                        // and a done one sorts at 13.5.
                        viewType -= 0.5f
                    }
                    // VOD items go after the other items of their view type
                    else if (it is DiaryVideoWorkoutItem && it.contentType == VideoWorkoutContentType.VOD_VIDEO) {
                        viewType += 0.5f
                    }

                    // With the first key, the result is non-doable items ordered by this float,
                    // then doable items ordered by this float.
                    viewType
                },
            ),
        )

        // Set isFullGrid on the day items, restarting after each item of view type 3
        val dayItems = items.filterIsInstance<DiaryDayItem>()
        // True right after an item of view type 3 is seen, and cleared by the next day item.
        var monthDividerFound = false
        // Trace with showDayHeader true and day items A, X (view type 3), B, C: A gets true, X is
        // untouched and sets the flag, B gets false and clears it, C gets true. With showDayHeader
        // false, every item not of view type 3 gets false.
        dayItems.forEach { item ->
            if (item.getViewType() == 3) {
                monthDividerFound = true
            } else if (!monthDividerFound && showDayHeader) {
                item.isFullGrid = true
            } else {
                item.isFullGrid = false
                // Reset for next sublist
                monthDividerFound = false
            }
        }

        // The list returned is the same mutable list that was filled and sorted, exposed as a
        // read-only List.
        return items
    }
}
