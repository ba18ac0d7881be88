/*
 * Holds one workout browser collection: its title, cards, goals, whether it is the user's own, and
 * its screen position; viewPosition and collapsed are the only fields that may change after
 * creation.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem

data class WorkoutCollectionViewModel(
    val title: String,
    val workoutItems: List<ListItem>,
    val isCreatedByMe: Boolean,
    val goals: List<Goal>,
    var viewPosition: Int,
    val showShowAllButton: Boolean
) {
    /** A collection with workouts starts collapsed, offering the show-all button. */
    var collapsed: Boolean = showShowAllButton
}
