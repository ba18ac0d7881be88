/*
 * Rx mapping step that always emits the held plan definition: alone in mode 0, paired with the
 * first activity's id in mode 1, or paired with the untouched input in any other mode.
 */
package app.activity.plan

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import kotlin.Pair
import rx.functions.Func1

@Suppress("utilityClassWithPublicConstructor")
class PlanDefinitionMapper : Func1<Any, Any> {

    private val planDefinition: PlanDefinition
    private val mode: Int

    constructor(planDefinition: PlanDefinition, mode: Int) {
        this.planDefinition = planDefinition
        this.mode = mode
    }

    override fun call(activities: Any): Any {
        return when (mode) {
            0 -> planDefinition
            1 -> {
                // Mode 1 expects a List whose first element is an Activity; any other input fails
                // the cast. For example, emptyList() maps to Pair(planDefinition, 0L).
                val activity = (activities as List<*>).firstOrNull() as Activity?
                // Falls back to 0 when there is no activity or it has no id
                Pair(planDefinition, activity?.id ?: 0L)
            }
            else -> Pair(planDefinition, activities)
        }
    }
}
