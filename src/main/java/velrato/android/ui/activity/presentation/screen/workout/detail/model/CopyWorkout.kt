/*
 * Copies a plan definition together with all of its activities. The copy of the plan is inserted
 * first, and the stored copy is kept in cachedPlan. It is then zipped with the original plan's
 * activities, and each activity is re-created for the new plan's localId. The activity copies are
 * inserted and the stored plan copy is emitted. Nothing runs until the returned Single is
 * subscribed.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.model

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionFactory
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func2
import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class CopyWorkout @Inject public constructor() {

    @Inject
    public lateinit var planDefinitionFactory: PlanDefinitionFactory

    @Inject
    public lateinit var activityRepository: ActivityRepository

    @Inject
    public lateinit var activityFactory: ActivityFactory

    @Inject
    public lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Single.create is lazy: each subscription runs the whole copy-and-insert again and writes new
     * rows each time.
     */
    public fun copyPlan(planDefinition: PlanDefinition): Single<PlanDefinition?> = Single.create(
        CopyPlanAndActivitiesAndInsert(
            planDefinition
        )
    )

    public inner class CopyPlanAndActivitiesAndInsert(public val toCopyPlanDefinition: PlanDefinition) :
        Single.OnSubscribe<PlanDefinition?> {

        // Keeps the inserted plan so the final step can emit it, because the insertActivities
        // result that reaches that step is thrown away.
        public var cachedPlan: PlanDefinition? = null

        override fun call(singleSubscriber: SingleSubscriber<in PlanDefinition?>) {
            val copiedPlan = planDefinitionFactory.createCopy(toCopyPlanDefinition)
                .flatMap(InsertPlanAction())
                .map { plan: PlanDefinition ->
                    cachedPlan = plan
                    plan
                }

            // Any error from plan insertion, the activity lookup or activity insertion fails the
            // whole Single. The original's localId must be non-null, otherwise !! throws before
            // the chain is subscribed.
            Single.zip(
                copiedPlan,
                activityRepository.findByPlanDefinition(toCopyPlanDefinition.localId!!),
                CreateActivityCopies()
            ).flatMap { activityCopies -> activityDataMapper.insertActivities(activityCopies) }
                .map { cachedPlan }
                .subscribe(singleSubscriber)
        }

        public inner class CreateActivityCopies : Func2<PlanDefinition, List<Activity>, List<Activity>> {

            /**
             * Each original activity becomes one copy tied to the new plan, so three activities
             * give three copies and an empty list gives none. The copied plan's localId must be
             * set by the insert, otherwise !! throws.
             */
            override fun call(copiedPlan: PlanDefinition, activities: List<Activity>): List<Activity> {
                val planDefinitionId = copiedPlan.localId
                return activities.map {
                    activityFactory.createCopyForPlan(
                        it, planDefinitionId!!
                    )
                }
            }
        }
    }
}
