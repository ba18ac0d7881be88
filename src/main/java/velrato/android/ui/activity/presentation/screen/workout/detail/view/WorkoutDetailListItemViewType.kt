/*
 * An empty class that has no members, state or behaviour.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view

class WorkoutDetailListItemViewType
