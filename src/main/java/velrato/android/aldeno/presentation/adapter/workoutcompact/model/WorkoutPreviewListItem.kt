/*
 * Holds what one preview card shows. The plan definition id doubles as the list's unique id, and
 * view type 1 marks the row as a preview card.
 */
package velrato.android.aldeno.presentation.adapter.workoutcompact.model

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.adapter.ListItem

/**
 * Preview card of a workout (plan definition) in the workout lists. Highlighted workouts are only
 * open to pro members.
 */
data class WorkoutPreviewListItem(
    val plandefinitionId: Long,
    val title: String,
    val imageUrl: String?,
    val subtitle: String,
    val difficulty: Difficulty,
    val isHighlighted: Boolean
) : ListItem {

    override val uniqueId: Long
        get() = plandefinitionId

    override fun getViewType(): Int = 1
}
