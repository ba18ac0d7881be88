/*
 * Schedules a plan definition between two dates. It inserts a plan instance and then builds that
 * instance's activities with PlanInstanceActivityLoader, which also receives the weekday set and
 * the user weight. It inserts those activities and emits the same list. Each step starts only
 * after the previous Single succeeds, and a failure anywhere fails the result.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import rx.Single
import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class ScheduleWorkout @Inject public constructor() {

    @Inject
    public lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    public lateinit var activityFactory: ActivityFactory

    @Inject
    public lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    @Inject
    public lateinit var planDefinitionRepository: PlanDefinitionRepository

    public fun scheduleActivities(
        planDefinition: PlanDefinition,
        startDate: Timestamp,
        endDate: Timestamp,
        weekDays: Set<Int>,
        userWeight: UserWeight
    ): Single<List<Activity>> {
        // Both dates go through noon() once, and the same normalized values reach both the plan
        // instance insert and the loader, so the two agree.
        val normalizedStartDate = startDate.noon()
        val newEndDate = endDate.noon()

        return planInstanceDataMapper.insert(
            planDefinition,
            normalizedStartDate,
            newEndDate,
            userWeight
        ).flatMap(
            PlanInstanceActivityLoader(this, planDefinition, normalizedStartDate, newEndDate, weekDays, userWeight)
        ).flatMap { loaded ->
            @Suppress("UNCHECKED_CAST")
            val activities = loaded as List<Activity>? ?: emptyList()
            // If the loader yields null, an empty list is inserted and emitted. The emitted list
            // is the loader's list, whatever insertActivities returns.
            activityDataMapper.insertActivities(activities).map { activities }
        }
    }
}
