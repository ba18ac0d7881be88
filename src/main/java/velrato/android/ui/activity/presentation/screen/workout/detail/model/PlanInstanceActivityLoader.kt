package velrato.android.ui.activity.presentation.screen.workout.detail.model

import com.google.firebase.components.e_2

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight

import java.util.Calendar

import rx.Single
import rx.functions.Func1

/**
 * Retrieves the Activity DayIds that have been used for a certain PlanDefinition and
 * uses them, together with the selected java.util.Calendar Week DayIds (e.g. Calendar.MONDAY),
 * to schedule the activities of the PlanInstance.
 */
class PlanInstanceActivityLoader(
    private val scheduleWorkout: ScheduleWorkout,
    private val planDefinition: PlanDefinition,
    private val startDate: Timestamp,
    private val endDate: Timestamp,
    private val selectedDays: Set<Int>,
    private val userWeight: UserWeight
) : Func1<PlanInstance, Single<*>> {
    /**
     * Builds a query for the distinct day ids of this plan definition's activities that have no
     * timestamp, then hands them with the ordered selected week days to
     * CreatePlannedActivitiesFunc.
     */
    override fun call(planInstance: PlanInstance): Single<*> {
        scheduleWorkout.planDefinitionRepository
        val builder = SqlQueryBuilder()
        builder.selectColumns(ActivityTable.DAY_ID)
        builder.from("actinst")
        builder.where(ActivityTable.PLAN_DEFINITION_LOCAL_ID)
        // Throws if the plan definition has no local id, so it must be saved before loading.
        builder.equalTo(planDefinition.localId!!)
        builder.and(ActivityTable.TIMESTAMP)
        builder.isNull()
        e_2.x(builder, ActivityTable.DELETED, 0)
        // Grouping by day id yields each used day once, however many activities share it.
        builder.groupBy(ActivityTable.DAY_ID)

        // Collect the selected Calendar.DayIds in week order, starting at the first day of the week
        val allDayIds: ArrayList<Int> = ArrayList(7)
        // The first day of the week follows the default locale, so the order of allDayIds differs
        // per locale.
        val calendar = Calendar.getInstance()
        val firstDay = calendar.firstDayOfWeek

        // i runs from 0 to 6; it is added onto the first day minus one, wrapped by 7 and
        // one is added again so that it becomes a Calendar constant again e.g. 0 -> 1
        for (i in 0..6) {
            // With Monday first (2): i=0 gives 2, i=5 gives 7 (Saturday), i=6 gives (6+1)%7+1 = 1
            // (Sunday).
            val dayId = (i + firstDay - 1) % 7 + 1
            // Days outside the selected set are skipped; an empty set yields an empty list.
            if (selectedDays.contains(dayId)) {
                allDayIds.add(dayId)
            }
        }

        return e_2.t(builder.build())
            .map(ActivityQueryMapper.DAY_ID_LIST)
            .flatMap(
                CreatePlannedActivitiesFunc(
                    scheduleWorkout,
                    planDefinition,
                    startDate,
                    endDate,
                    planInstance,
                    allDayIds,
                    userWeight
                )
            )
    }
}
