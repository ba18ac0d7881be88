/*
 * Builds the option list for the workout duration filter sheet. The list starts with an
 * any-duration entry, selected by default, followed by three minute ranges. It then counts the
 * workouts matching the multi-day option and appends that option only when the count is positive.
 * If that count equals the count with no duration filter, an empty list is returned instead.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder
import velrato.android.common.data.Language
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem
import velrato.android.aldeno.presentation.screen.workout.filter.model.WorkoutFilterRetrieveInteractor
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkoutDurationFilterInteractor @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var filterRetrieveInteractor: WorkoutFilterRetrieveInteractor

    suspend fun getDurationFilterOptions(): List<BottomSheetDurationFilterOptionItem> {
        // Runs the string building and both count queries on Dispatchers.Default.
        return withContext(Dispatchers.Default) {
            // Lowercased with the locale from Language so it fits in the middle of each range
            // title.
            val minutesText = resourceRetriever.durationMinutesOnlyText.lowercase(Language.getLocale())
            // filterId values 0 to 3 are fixed per option; neighbouring ranges share a bound (16,
            // then 40), the first range has no min and the last has no max.
            val durations = arrayListOf(
                BottomSheetDurationFilterOptionItem(
                    filterId = 0L,
                    title = resourceRetriever.getString(R.string.any_duration),
                    durationOption = null,
                    isSelected = true
                ),
                BottomSheetDurationFilterOptionItem(
                    filterId = 1L,
                    title = "< 20 $minutesText",
                    durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                        isAnyDuration = true,
                        durationOption = BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange(min = null, max = 16)
                    )
                ),
                BottomSheetDurationFilterOptionItem(
                    filterId = 2L,
                    title = "20 - 40 $minutesText",
                    durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                        isAnyDuration = true,
                        durationOption = BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange(min = 16, max = 40)
                    )
                ),
                BottomSheetDurationFilterOptionItem(
                    filterId = 3L,
                    title = "> 40 $minutesText",
                    durationOption = WorkoutQueryBuilder.WorkoutDurationOption(
                        isAnyDuration = true,
                        durationOption = BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange(min = 40, max = null)
                    )
                )
            )

            // Built before the check because its durationOption also serves as the filter for
            // counting multi-day workouts.
            val multiDayOption = BottomSheetDurationFilterOptionItem(
                filterId = 4L,
                title = resourceRetriever.getString(R.string.multi_day_workout_plan),
                durationOption = WorkoutQueryBuilder.WorkoutDurationOption(isAnyDuration = false, durationOption = null)
            )

            val workoutItemCountWithDurations = filterRetrieveInteractor.getWorkoutItemsCountByFilter(
                WorkoutFilter(duration = multiDayOption.durationOption)
            )
            // With no workouts matching the multi-day filter, only the four base options are
            // returned.
            if (workoutItemCountWithDurations <= 0) {
                return@withContext durations
            }

            durations.add(multiDayOption)

            val workoutItemCount = filterRetrieveInteractor.getWorkoutItemsCountByFilter(
                WorkoutFilter(duration = null)
            )
            // Compares the multi-day count with the count under no duration filter; for example,
            // 12 and 12 give an empty list, while 5 and 12 give all five options.
            val hideFilters = workoutItemCountWithDurations == workoutItemCount
            if (hideFilters) {
                arrayListOf()
            } else {
                durations
            }
        }
    }
}
