/*
 * Turns a plan definition and a date range into planned activities. Each day from startDate
 * through endDate whose weekday is selected gets the next workout day index, cycling through as
 * many indexes as dayIds holds. CreatePlannedActivitiesForDay then loads that day's activities,
 * and the per-day Singles are joined into one list.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import android.text.format.DateUtils
import velrato.android.activity_core.domain.db.activity.operation.CreatePlannedActivitiesForDay
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.zipSingles
import velrato.android.logging.Logger
import java.util.Calendar
import rx.Single
import velrato.android.common.extensions.zipAll
import rx.functions.Func1

class CreatePlannedActivitiesFunc(
    val scheduleWorkout: ScheduleWorkout,
    val planDefinition: PlanDefinition,
    val startDate: Timestamp,
    val endDate: Timestamp,
    val planInstance: PlanInstance,
    val selectedWeekDays: ArrayList<Int>,
    val userWeight: UserWeight,
) : Func1<List<Int>, Single<*>> {
    override fun call(dayIds: List<Int>): Single<*> {
        val dayIdCount = dayIds.size
        var day = startDate
        var currentIndex = 0
        val activitiesSingles = ArrayList<Single<List<Activity>>>()
        
        while (!day.isAfter(endDate)) {
            // Only the size of dayIds is used; with no workout days or no selected weekdays the
            // loop ends at once and an empty list is returned.
            if (dayIdCount == 0 || selectedWeekDays.size <= 0) {
                break
            }
            val selectedCal = day.toCalendar()
            val weekday = selectedCal[7]
            
            if (selectedWeekDays.contains(weekday)) {
                val weekDayName = DateUtils.getDayOfWeekString(weekday, 20)
                Logger.logWithLoggerTag("scheduleWorkout: ${startDate.toDate()}, workoutday=$currentIndex, weekday=$weekDayName")
                // Fails fast when the factory was not injected
                scheduleWorkout.activityFactory
                
                // Both ids must be set, so the plan definition and the plan instance have to be
                // stored before this runs; a null id throws here.
                val planDefinitionId = planDefinition.localId!!
                val planInstanceId = planInstance.localId!!
                
                val planInstanceScheduleSingle = CreatePlannedActivitiesForDay(
                    planDefinitionId, currentIndex, planInstanceId, day, userWeight
                )
                
                // Cycles through the workout days: with three dayIds and Monday, Wednesday and
                // Friday selected, two weeks get indexes 0, 1, 2, 0, 1, 2.
                currentIndex = (currentIndex + 1) % dayIdCount
                activitiesSingles.add(planInstanceScheduleSingle.loadPlannedActivities())
            }
            
            val temp = day.toCalendar()
            // Calendar.add rolls over month and year ends and keeps the time of day across
            // daylight saving changes, which adding a fixed 24 hours would not.
            temp.add(Calendar.DAY_OF_YEAR, 1)
            day = Timestamp.factory.fromMillis(temp.timeInMillis)
        }
        
        val emptySingle = Single.just(ArrayList<Activity>())
        // With no dates planned an empty list is returned without zipping; otherwise the planned
        // activities of every date, in date order.
        return if (activitiesSingles.isEmpty()) emptySingle else activitiesSingles.zipAll().map { days -> days.flatten() }
    }
}
