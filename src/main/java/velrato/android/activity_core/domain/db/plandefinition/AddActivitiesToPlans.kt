/*
 * Attaches each plan's activities to it, grouped by plan day, and returns the plans in their input
 * order. One activity query is made per plan. AddActivitiesToPlan fills in that plan's activity
 * groups when its result arrives. Single.zip waits for all of the results before SortPlans
 * restores the order of the list passed to call.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition

import java.util.Collections

import rx.Single
import rx.functions.Func1
import rx.functions.FuncN

class AddActivitiesToPlans(
    val activityRepository: ActivityRepository
) : Func1<List<PlanDefinition>, Single<List<PlanDefinition>>> {

    /**
     * Shared across calls of this instance; results are built from each call's own plans, not
     * from this list.
     */
    private val plansWithActivities: MutableList<PlanDefinition> = mutableListOf()

    override fun call(plans: List<PlanDefinition>) : Single<List<PlanDefinition>> {
        // An empty input is returned as is, and no query is made.
        if (plans.isEmpty()) {
            return Single.just(plans)
        }

        val singleList = ArrayList<Single<PlanDefinition>>()
        for (planDefinition in plans) {
            // A plan without a localId makes the !! throw while the queries are being built.
            singleList.add(activityRepository.findByPlanDefinition(planDefinition.localId!!).map(AddActivitiesToPlan(planDefinition)))
        }

        return if (singleList.isEmpty()) {
            Single.just(ArrayList<PlanDefinition>())

        } else {
            // Combines multiple single values into one and returns list of plans
           Single.zip(singleList, SortPlans(plans))
        }
    }

    inner class AddActivitiesToPlan(private val planDefinition: PlanDefinition) : Func1<List<Activity>, PlanDefinition> {
        /**
         * Groups keep the order in which each day index is first seen, because mutableMapOf keeps
         * insertion order. For example, activities with days [2, 1, 2] give the groups [[first,
         * third], [second]]. The plan is changed in place and also returned.
         */
        override fun call(activities: List<Activity>): PlanDefinition {
            val activityMap = mutableMapOf<Int, MutableList<Activity>>()
            for (workoutActivity in activities) {
                // An activity with a null day index throws here.
                val exerciseDayIndex = workoutActivity.planDayIndex!!
                val daysActivities = activityMap[exerciseDayIndex] ?: mutableListOf()
                daysActivities.add(workoutActivity)
                activityMap[exerciseDayIndex] = daysActivities
            }
            planDefinition.activityGroups = ArrayList(activityMap.values)
            plansWithActivities.add(planDefinition)
            return planDefinition
        }
    }

    inner class SortPlans(private val initialList: List<PlanDefinition>) : FuncN<List<PlanDefinition>> {
        override fun call(vararg args: Any): List<PlanDefinition> {
            // Re-orders the positions of the plans to match the initialList order
            val sortedPlans = args.map { it as PlanDefinition }.toMutableList()
            Collections.sort(sortedPlans, SortPlanDefinitions(initialList))
            return sortedPlans
        }
    }

    inner class SortPlanDefinitions(private val initialOrder: List<PlanDefinition>) : Comparator<PlanDefinition> {
        override fun compare(lhs: PlanDefinition, rhs: PlanDefinition): Int {
            // indexOf compares with equals, so a plan missing from the list gets -1 and sorts
            // before every plan that is found.
            val indexOfLHS = initialOrder.indexOf(lhs)
            val indexOfRHS = initialOrder.indexOf(rhs)
            if (indexOfLHS < indexOfRHS) {
                return -1
            } else if (indexOfLHS == indexOfRHS) {
                return 0
            }
            return 1
        }
    }
}
