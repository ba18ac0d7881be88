/*
 * Builds PlanDefinition values for an RxJava Func2, with the path chosen by type. Type 0 makes a
 * fresh plan named from the new_workout string resource, and any other type copies an existing
 * plan. Both paths stamp the current time, take the order from an Int argument, use
 * Privacy.MYSELF, pass null for the first two arguments and start with an empty activity list. The
 * argument order differs between the two paths: type 0 takes the order first, and the copy path
 * takes the plan first.
 */
package app.plans

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.aldeno.pro.teamwave.R
import rx.functions.Func2

/**
 * Type 0 creates a new plan definition from an order and a list of goals,
 * any other type clones the given plan definition with a new order.
 */
internal class PlanDefinitionCreator(
    private val factory: PlanDefinitionFactory,
    private val type: Int
) : Func2<Any?, Any?, PlanDefinition?> {

    override fun call(first: Any?, second: Any?): PlanDefinition? = when (type) {
        0 -> {
            val order = first as Int
            // Only the first goal of the list is used. An empty list throws here, and a null first
            // goal makes the goal!! below throw.
            val goal = (second as List<*>)[0] as Goal?
            PlanDefinition(
                null,
                null,
                factory.resourceRetriever.getString(R.string.new_workout),
                Timestamp.factory.now(),
                order.toLong(),
                null,
                "",
                Difficulty.NOVICE,
                0L,
                goal!!,
                Privacy.MYSELF,
                null,
                null,
                listOf(""),
                1,
                false,
                1,
                true, false, true, false, null, false, true,
                ArrayList<List<Activity>>()
            )
        }
        else -> (first as PlanDefinition?)?.run {
            // A null plan skips the run block, so the copy path returns null instead of throwing.
            val order = second as Int
            PlanDefinition(
                null,
                null,
                name,
                Timestamp.factory.now(),
                order.toLong(),
                imageUrl,
                description,
                difficulty,
                duration,
                goal,
                Privacy.MYSELF,
                clubId,
                equipment,
                dayNames,
                workoutsPerWeek,
                isPremium,
                repeatWeeks,
                true, false, true, false, null, false, true,
                ArrayList<List<Activity>>()
            )
        }
    }
}
