/*
 * Turns an activity info into a new, unsaved activity on the creator's day, for use as an Rx Func1
 * mapping step. It copies the exercise content from the source activity and clears its local and
 * remote ids. It links the copy to the creator's local plan instance, shifts its order by the
 * offset and stamps it at noon of that day. Copies on days before today are marked done and get
 * calculated calories; copies on today or later stay undone with zero calories.
 */
package velrato.android.activity_core.domain.db.activity.operation

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Timestamp
import rx.functions.Func1
import java.util.UUID

/**
 * Map a regular activity info to a planned activity for this day.
 */
class PlannedActivityCopier(private val creator: CreatePlannedActivitiesForDay, private val offset: Int) : Func1<ActivityInfo?, Activity?> {

    /**
     * A null info maps to null. A non-null info must carry an activity, because the `!!` below
     * throws a NullPointerException when the activity is missing.
     */
    override fun call(activityInfo: ActivityInfo?): Activity? {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        return when (activityInfo) {
            null -> {
                null
            }
            else -> {
                val originalActivity = activityInfo.activity!!
                // Both sides are truncated to midnight, so only the date counts. For a day of
                // yesterday 23:00 against now today 08:00, yesterday 00:00 is before today 00:00,
                // so the day is in the past. A day that is today gives false.
                val isExerciseInThePast = creator.day.withTimeOfDay(0, 0, 0).isBefore(Timestamp.factory.now().withTimeOfDay(0, 0, 0))

                // With coaching features the copy keeps the remote id of the original activity.
                val correctPlanId = if (creator.userDetails.hasCoachingFeatures()) {
                    originalActivity.activityInstanceId
                } else {
                    null
                }

                // When an exercise is in the past we calculate and set the calories.
                val calories = if (isExerciseInThePast) {
                        // Calories are computed from the info and the creator's user weight. They
                        // are only worked out for past days, matching isDone below.
                        creator.activityCalorieCalculator.calculateCalories(activityInfo, creator.userWeight)
                    } else {
                        0
                    }

                // With id and activityInstanceId null, the copy is a new row. A fresh random
                // clientId keeps every copy distinct, even from the same source. The order is
                // shifted by the offset, so order 3 with offset 10 becomes 13. The sets go into a
                // new ArrayList, so the copy's list is separate, but the set objects themselves
                // are shared with the source.
                val activity = Activity(
                        id = null,
                        activityInstanceId = null,
                        activityDefinitionId = originalActivity.activityDefinitionId,
                        userId = creator.userWeight.userId,
                        restAfterExercise = originalActivity.restAfterExercise,
                        steps = originalActivity.steps,
                        duration = originalActivity.duration,
                        isDone = isExerciseInThePast,
                        kcal = calories,
                        velocity = originalActivity.velocity,
                        distance = originalActivity.distance,
                        planInstanceLocalId = creator.planInstanceId,
                        planInstanceId = null,
                        planDefinitionLocalId = null,
                        planDefinitionId = null,
                        planDayIndex = null,
                        order = originalActivity.order + offset,
                        timestamp = creator.day.noon(),
                        modified = Timestamp.factory.now(),
                        sets = ArrayList(originalActivity.sets),
                        setType = originalActivity.setType,
                        coachNote = originalActivity.coachNote,
                        personalNote = originalActivity.personalNote,
                        externalActivityId = originalActivity.externalActivityId,
                        externalOrigin = originalActivity.externalOrigin,
                        linkedToNextInOrder = originalActivity.linkedToNextInOrder,
                        clientId = UUID.randomUUID().toString(),
                        eventId = originalActivity.eventId,
                        originalActivityInstanceId = correctPlanId,
                        dirty = true,
                        deleted = false
                )
                activity
            }
        }
    }
}
