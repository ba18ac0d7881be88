/*
 * Loads and saves the plan definition behind the editor and marks activities deleted, each as an
 * RxJava Single over injected repositories and data mappers. loadPlanDefinition caches the loaded
 * plan, savePlanDefinition looks up equipment and types for the given activities before writing
 * the updated plan, and deleteActivities finds and marks each item's activity.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.injection.CommonInjector
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.extensions.RxJavaExtensionsUtils
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class WorkoutEditorModel @Inject constructor() {
    @Inject lateinit var planRepository: PlanDefinitionRepository
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    @Inject lateinit var planDefinitionEquipmentRepository: PlanDefinitionEquipmentRepository
    @Inject lateinit var activityDurationCalculator: ActivityDurationCalculator

    /**
     * Set only by loadPlanDefinition as a side effect of its map step, so it stays null until a
     * load emits.
     */
    var planDefinition: PlanDefinition? = null

    fun loadPlanDefinition(planId: Long): rx.Single<PlanDefinition> {
        val query = SqlQueryBuilder()
                .from("plan")
                .where("_id")
                .equalTo(planId)
                .build()

        val single = planRepository.queryWithActivities(query)
                .map(GetOne<PlanDefinition>())
                .map({ currentPlanDefinition: PlanDefinition ->
                    planDefinition = currentPlanDefinition
                    currentPlanDefinition
                })

        // The query runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers may touch views.
        return RxJavaExtensionsUtils.subscribeIoObserveMainSingle(single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Stores the edited plan definition as a change still to be synced, with the equipment and length
     * of its [activities] (PlanDefinitionUpdater); emits the number of rows updated.
     */
    fun savePlanDefinition(planDefinition: PlanDefinition, activities: List<Activity>): Single<Int> {
        val ids = activities.map { it.activityDefinitionId.toString() }.toTypedArray()
        // Builds a deferred raw query, so nothing reaches the database until the Single is
        // subscribed. The condition is appended right after the closing parenthesis, so two ids
        // and the equipment condition give IN (?,?) AND equipment != ''.
        val definitions = { columns: String, condition: String ->
            Single.fromCallable { CommonInjector.component().sqLiteDatabase().rawQuery(
                "SELECT $columns FROM activitydef WHERE actdefid IN (${ids.joinToString(",") { "?" }})$condition", ids) }
        }
        // An activity without equipment names none ("").
        val equipment = definitions("equipment, equipment_keys", " AND equipment != ''")
                .map { TaggedFunc1(planDefinitionEquipmentRepository, 1).call(it) as PlanDefinitionEquipmentRepository.Result }
        val types = definitions("actdefid, activitytype", "").map(ActivityQueryMapper.ACTIVITY_TYPE_MAP)
        // zip waits for both lookups and passes their results, along with this model and the
        // activities, to PlanDefinitionUpdater; if either lookup fails, nothing is written. No
        // scheduler is set, so the queries run on the subscribing thread.
        return Single.zip(equipment, types, PlanDefinitionUpdater(planDefinition, this, activities)).flatMap {
            val values = planDefinitionDataMapper.planDefinitionMapper.toContentValues(it)
            planDefinitionDataMapper.updatePlanDefinition(values, it.localId)
        }
    }

    fun deleteActivities(activities: List<WorkoutEditorActivityItem>): Single<List<Int>> {
        val deletedActivityObservables = ArrayList<Single<Int>>()
        // Builds one find-then-mark Single per item, looked up by its activity id; zipSingles
        // combines their counts into the returned list.
        for (activity in activities) {
            val deletedActivityObservable = activityRepository
                    .findByLocalId(activity.getActivityId())
                    .flatMap(MarkActivityDeleted())
            deletedActivityObservables.add(deletedActivityObservable)
        }

        return RxJavaExtensionsUtils.zipSingles(deletedActivityObservables)
    }

    /**
     * Inner class so it can reach the model's activityDataMapper; it maps each found activity to
     * the Single that marks it deleted.
     */
    internal inner class MarkActivityDeleted : Func1<Activity, Single<Int>> {
        override fun call(activity: Activity): Single<Int> {
            return activityDataMapper.markAsDeleted(activity)
        }
    }
}
