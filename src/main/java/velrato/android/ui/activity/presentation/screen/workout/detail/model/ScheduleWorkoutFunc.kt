/*
 * Provides two steps of the workout scheduling chain, chosen by kind, with three constructor slots
 * that hold different types for each kind. Kind 0 builds a PlanInstance for a plan definition and
 * inserts it. Any other kind schedules the plan's activities once per user weight. Each call
 * returns a Single, typed as Any.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import velrato.android.activity_core.domain.db.planinstance.operation.InsertPlanInstances
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.zipSingles
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter
import app.activity.plan.PlanDefinitionMapper
import rx.Single
import rx.functions.Func1

class ScheduleWorkoutFunc(
    val workoutOrWeights: Any,
    val workoutOrPresenter: Any,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val userWeightOrDays: Any,
    val kind: Int,
) : Func1<Any?, Any> {
    
    override fun call(input: Any?): Any {
        var singleObs: Single<*>? = null
        
        when (this.kind) {
            0 -> {
                val p1 = this.workoutOrWeights as ScheduleWorkout
                val p2 = this.workoutOrPresenter as PlanDefinition
                val p3 = this.userWeightOrDays as UserWeight
                val p4 = input as Int?
                
                val userId = p3.userId
                val planDefinitionId = p2.remoteId
                val startDate = startDate
                val endDate = endDate
                // The instance refers to the definition by both its remoteId and its localId and
                // takes its user from the weight; its first two arguments are left null.
                val planInstance = PlanInstance(null, null, planDefinitionId, p2.localId, startDate, endDate, userId, false, true)
                // Fails fast when the mapper was not injected
                p1.planInstanceDataMapper
                
                // The Single emits the same PlanInstance object that was handed to the insert.
                singleObs = InsertPlanInstances(listOf(planInstance)).asSingle().map { planInstance }
            }
            else -> {
                val p1 = this.workoutOrWeights as List<UserWeight>
                val p2 = this.workoutOrPresenter as ScheduleWorkoutPresenter
                val p3 = this.userWeightOrDays as Set<Int>
                val planDefinition = input as PlanDefinition?
                
                singleObs = if (planDefinition != null) {
                    // There is one scheduleActivities Single per weight. zipSingles waits for all
                    // of them before PlanDefinitionMapper maps the combined result.
                    val singles = p1.map { weight ->
                        p2.scheduleWorkout.scheduleActivities(planDefinition, startDate, endDate, p3, weight)
                    }
                    zipSingles(singles).map(PlanDefinitionMapper(planDefinition, 2))
                } else {
                    Logger.recordMessage("Plan definition not found to schedule : ${p2.view.planDefinitionLocalId}")
                    // Here input is null, so the Single emits a Pair of null and an empty list.
                    Single.just(Pair(input, emptyList<Int>()))
                }
            }
        }
        // Both branches assign singleObs, so this never throws.
        return singleObs!!
    }
}
