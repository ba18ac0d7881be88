/*
 * Applies user-edited values onto Activity objects and saves them as new activities, through both
 * coroutine and RxJava paths. Each save path first builds or loads an activity and then runs it
 * through applyEditableData, either directly or through ActivityEditableDataSaveFunc. The activity
 * is then persisted with activityDataMapper or ActivityEditableSaveFunc. The coroutine paths can
 * also attach the new activity id to a training session found by guid. The injected lateinit
 * fields must be filled by injection before any method runs.
 */
package velrato.android.ui.activity.domain.model.activity

import androidx.core.util.Pair
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import rx.Single
import javax.inject.Inject

class ActivityEditableDataSaveInteractor @Inject constructor() {

    /**
     * These are field-injected, so reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityRepository: ActivityRepository

    /**
     * Mutates the given activity in place and returns that same instance, or null when given null.
     */
    fun applyEditableData(activity: Activity?, activityEditableData: ActivityEditableData): Activity? {
        activity?.let { activity ->
            val progressKcal = activityEditableData.kcal?.value ?: 0
            activity.run {
                setType = activityEditableData.setType
                sets = activityEditableData.sets.toMutableList()
                duration = activityEditableData.duration
                distance = activityEditableData.distance
                velocity = activityEditableData.speed
                // For example, a non-strength edit with kcal 250 keeps 250, while kcal 0 or any
                // strength type falls back to the calculator's estimate.
                kcal =
                    if (activityEditableData.definitionInfo.isTypeStrength || progressKcal <= 0) {
                        activityCalorieCalculator.estimateCalories(activityEditableData)
                    } else {
                        progressKcal
                    }
                // A null edited rest period keeps the activity's current value rather than
                // clearing it.
                restAfterExercise = activityEditableData.restPeriodAfterExercise ?: restAfterExercise
                refresh()
            }
            // Notes are applied in a second pass followed by another refresh(), so derived
            // values are refreshed again after them.
            activity.run {
                personalNote = activityEditableData.personalNote
                coachNote = activityEditableData.workoutNote
                refresh()
            }
        }
        return activity
    }

    /**
     * When a session guid is given, the saved activity's id is added to that training session
     */
    suspend fun saveAsNewActivityForPlanInstance(
        planIdAndInstanceId: Pair<Long, Long>,
        indexInPlanInstance: Int,
        editableData: ActivityEditableData,
        timestamp: Timestamp,
        user: UserWeight,
        sessionGuid: String?
    ): Activity {

        // The factory must yield a non-null activity, or the !! here and below throws.
        val activityInfo = ActivityFactory.createNewForDayDefault(activityFactory, editableData.definitionInfo.remoteId, timestamp, user)
        activityInfo.activity!!.run {
            planDefinitionId = planIdAndInstanceId.first
            planInstanceId = planIdAndInstanceId.second
            planDayIndex = indexInPlanInstance
        }

        val activity = applyEditableData(activityInfo.activity!!, editableData)!!
        // The returned id is ignored here, so activity.id must be set by the time of the session
        // call, or the !! throws.
        activityDataMapper.insertActivityAsync(activity)

        sessionGuid?.let {
            TrainingSessionInteractor.addActivitiesByGuid(it, listOf(activity.id!!))
        }

        return activity
    }

    suspend fun saveAsNewActivityOnDay(
        editableData: ActivityEditableData,
        timestamp: Timestamp,
        user: UserWeight,
        optionalTrainingSessionGuid: String? = null
    ): Activity {
        val activityInfo = ActivityFactory.createNewForDayDefault(activityFactory, editableData.definitionInfo.remoteId, timestamp, user)
        val activity = applyEditableData(activityInfo.activity!!, editableData)!!

        // Unlike the plan variant, this path takes the id from the insert result and widens it to
        // Long for the session.
        val activityId = activityDataMapper.insertActivityAsync(activity)

        optionalTrainingSessionGuid?.let {
            TrainingSessionInteractor.addActivitiesByGuid(it, listOf(activityId.toLong()))
        }

        return activity
    }

    /**
     * Each user gets its own activityInfo, copied from one archetype
     * It creates as many activityInfo, as many user weights you give
     */
    suspend fun saveAsNewActivityOnDayForUsers(
        userWeights: List<UserWeight>,
        editableData: ActivityEditableData,
        timestamp: Timestamp
    ): List<Activity> {
        // The archetype is built with the first user's weight, so an empty list throws
        // NoSuchElementException.
        val archetypeActivityInfo = ActivityFactory.createNewForDayDefault(activityFactory, editableData.definitionInfo.remoteId, timestamp, userWeights.first())
        applyEditableData(archetypeActivityInfo.activity!!, editableData)

        // Copies are made concurrently on the IO dispatcher, and awaitAll keeps input order, so
        // the activities line up with userWeights.
        val activityInfos = withContext(Dispatchers.IO) {
            userWeights.map {
                async {
                    activityFactory.createCopyForUser(it, archetypeActivityInfo)
                }
            }.awaitAll()
        }
        val activities = activityInfos.map {
            it.activity!!
        }

        // All copies are inserted in a single batch call, and only the archetype is edited, so no
        // copy goes through applyEditableData itself.
        activityDataMapper.insertActivitiesAsync(activities)
        return activities
    }

    fun saveAsNewActivityRx(editableData: ActivityEditableData): Single<Int> {

        val activityId = editableData.activity.activityLocalId
        // The editable data must carry a local id, or the !! throws before any Rx work starts. The
        // loaded activity is edited, then saved, and the emitted result is cast to Int, which
        // fails if the save emits another type.
        val activitySingle = activityRepository.findByLocalId(activityId!!)
            .map(ActivityEditableDataSaveFunc(this, editableData, 0))
            .flatMap(ActivityEditableSaveFunc(this, 0))
            .map { it as Int }

        return activitySingle
    }

    /**
     * A new activity from the editable data on one day of a plan definition; emits the saved
     * activity.
     */
    @Suppress("UNCHECKED_CAST")
    fun save(editableData: ActivityEditableData, planDefinitionLocalId: Long, day: Int): Single<Any?> {
        // Follows the same edit-then-save chain as saveAsNewActivityRx, but starts from a freshly
        // created workout activity and passes 1 instead of 0 to both functions.
        return activityFactory.createNewForWorkout(editableData.definitionInfo.remoteId, planDefinitionLocalId, day)
            .map(ActivityEditableDataSaveFunc(this, editableData, 1))
            .flatMap(ActivityEditableSaveFunc(this, 1)) as Single<Any?>
    }
}
