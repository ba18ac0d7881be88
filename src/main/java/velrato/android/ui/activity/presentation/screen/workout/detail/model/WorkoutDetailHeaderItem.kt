/*
 * List item for the top of the workout detail list. It copies the plan definition's id, name,
 * difficulty, goal and duration into fields when it is created. It also carries the preformatted
 * equipment, duration text, muscle groups and activityCount that WorkoutDetailRetrieveInteractor
 * builds.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

class WorkoutDetailHeaderItem(
    val planDefinition: PlanDefinition,
    val equipment: String,
    val muscleGroups: List<MuscleGroupsView.MuscleGroupItem>,
    val duration: String,
    val activityCount: Int,
) : ListItem {
    /**
     * These fields are read once at construction, so a later reassignment of planDefinition's
     * properties, such as its goal, does not show up in them.
     */
    val planDefinitionId: Long? = planDefinition.localId
    val planDefinitionName: String = planDefinition.name
    val difficulty: Difficulty = planDefinition.difficulty
    val goal: Goal = planDefinition.goal
    val durationSeconds: Long = planDefinition.duration

    override fun getViewType(): Int = 3

    /**
     * The cast is unchecked, so comparing with null or any other type throws instead of returning
     * false; equality only looks at planDefinition.localId.
     */
    override fun equals(other: Any?): Boolean {
        return planDefinition.localId == (other as WorkoutDetailHeaderItem).planDefinition.localId
    }

    /**
     * Every header reports uniqueId 0.
     */
    override val uniqueId: Long
        get() = 0
}
