/*
 * Holds the injected history repository and user details for the history screen; it has no logic
 * of its own.
 */
package velrato.android.aldeno.presentation.screen.workout.history.model

import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * What the workout history screen reads: the history items of the current user.
 */
class WorkoutHistoryModel @Inject constructor() {

    @Inject
    lateinit var workoutHistoryItemRepository: WorkoutHistoryItemRepository

    @Inject
    lateinit var userDetails: UserDetails
}
