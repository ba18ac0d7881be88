/*
 * Passes a plan definition along an Rx chain through the shared insert: a kind other than 0 stores
 * its input in insert.cachedPlan, and a kind 0 instance later reads it back.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import rx.functions.Func1

class CopyWorkoutStepFunc(
    val insert: CopyWorkout.CopyPlanAndActivitiesAndInsert,
    val kind: Int,
) : Func1<Any?, Any?> {
    override fun call(objects: Any?): Any? {
        val planDefinition = when (this.kind) {
            0 -> {
                // The cast only checks that the input is an Int or null, and the result ignores
                // it.
                objects as Int?
                insert.cachedPlan
            }
            else -> {
                objects as PlanDefinition
                insert.cachedPlan = objects
                objects
            }
        }
        return planDefinition
    }
}
