/*
 * Turns plan definitions into preview list items for the coach's workouts card, one to one. The
 * caller supplies the definitions.
 */
package velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.model

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper

import javax.inject.Inject

/**
 * Reads the workouts of the coach's library and turns them into compact preview items.
 */
class WorkoutsCardRetrieveInteractor @Inject constructor() {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository

    @Inject lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    /**
     * Count and order are kept, so three definitions give three items in the same order. Each item
     * is built with an empty list as the mapper's second argument.
     */
    fun toPreviewItems(planDefinitions: List<PlanDefinition>): List<ListItem> =
        planDefinitions.map { workoutPreviewListItemMapper.createPreviewListItem(it, emptyList()) }
}
