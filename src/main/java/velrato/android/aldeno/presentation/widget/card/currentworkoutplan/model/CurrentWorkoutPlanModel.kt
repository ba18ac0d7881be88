/*
 * Finds the workout plan the current user follows today by asking WorkoutHistoryItemRepository for
 * the items of userDetails.userId.
 */
package velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItemRepository

import javax.inject.Inject

/**
 * The workout plan the user is following today, with its activity counts filled in.
 */
class CurrentWorkoutPlanModel @Inject constructor() {

    @Inject lateinit var workoutHistoryItemRepository: WorkoutHistoryItemRepository

    @Inject lateinit var userDetails: UserDetails

    /**
     * The most recently started plan that runs today, or null when none does.
     */
    suspend fun getCurrentPlan(): WorkoutHistoryItem? {
        val today = Timestamp.now()
        // The same timestamp is passed as start and end, so only today is asked for; the last list
        // entry is taken, and an empty list gives null.
        return workoutHistoryItemRepository.getWorkoutHistoryItems(userDetails.userId, today, today).lastOrNull()
    }
}
