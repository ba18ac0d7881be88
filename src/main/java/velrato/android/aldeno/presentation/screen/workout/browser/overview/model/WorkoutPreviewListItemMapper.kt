/*
 * Turns a plan definition into a compact preview list item. The subtitle joins, with bullet
 * separators, a length part, the difficulty title and, when the plan's goal is in the given goal
 * list, that goal's name. The length part is chosen in this order: repeat weeks if there is more
 * than one, else the day count if there is more than one activity group, else the duration in
 * rounded minutes.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.Mapper
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.pro.teamwave.R

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class WorkoutPreviewListItemMapper @Inject constructor() : Mapper() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Creates a compact workout preview item for the given plan definition.
     */
    fun createPreviewListItem(planDefinition: PlanDefinition, goals: List<Goal>): WorkoutPreviewListItem {
        // Matches by id, so an empty goals list, as passed by the browser collections, drops the
        // goal part from the subtitle.
        val mainGoal = goals.find { it.id == planDefinition.goal.id }
        // localId is asserted non-null; WorkoutPreviewRetrieveInteractor.mapToListItems filters
        // out plans without one before calling here.
        return WorkoutPreviewListItem(
            plandefinitionId = planDefinition.localId!!,
            title = planDefinition.name,
            imageUrl = planDefinition.imageUrl,
            subtitle = buildString {
                append(
                    when {
                        // Repeat weeks win over days: a plan repeating for 3 weeks with 4 activity
                        // groups shows the weeks plural with 3, not 4 days.
                        planDefinition.repeatWeeks > 1 -> {
                            resourceRetriever.getQuantityStringWithAmount(
                                R.plurals.workoutdetails_repeat_weeks,
                                planDefinition.repeatWeeks,
                                planDefinition.repeatWeeks
                            )
                        }

                        planDefinition.activityGroups.size > 1 -> {
                            resourceRetriever.getQuantityStringWithAmount(
                                R.plurals.day_plural,
                                planDefinition.activityGroups.size,
                                planDefinition.activityGroups.size
                            )
                        }

                        else -> {
                            // duration is read as seconds, so 1500 seconds becomes 25 minutes
                            // before pluralising.
                            val durationMinutes = Duration(planDefinition.duration, TimeUnit.SECONDS).getRoundedMinutes()
                            resourceRetriever.getQuantityStringWithAmount(
                                R.plurals.duration_minutes_short,
                                durationMinutes,
                                durationMinutes
                            )
                        }
                    }
                )
                append(" \u2022 ")
                append(resourceRetriever.getString(planDefinition.difficulty.titleResId))
                if (mainGoal != null) {
                    append(" \u2022 ")
                    append(mainGoal.name)
                }
            },
            difficulty = planDefinition.difficulty,
            isHighlighted = planDefinition.isPremium
        )
    }
}
