/*
 * Deletes a scheduled workout's activities, then, depending on the call, either the instance row
 * or just its start and end times, then the linked training session. All entry points end in
 * deleteActivities and deleteTrainingSession, and the work runs on the IO dispatcher. The two
 * named wrappers only fix fromDay. The activities are marked deleted before the instance is
 * touched, and each step is awaited before the next.
 */
package velrato.android.activity_core.domain.db.planinstance

import androidx.core.util.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.domain.TrainingSessionInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Deletes a scheduled workout (a plan instance, by local and remote id): its activities on all
 * days, on one day, or from a day on, and the training session done for it. An instance left
 * without activities is marked deleted too.
 */
class DeletePlanInstanceInteractor @Inject constructor() {

    @Inject lateinit var planInstanceDataMapper: PlanInstanceDataMapper
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var planInstanceDurationInteractor: PlanInstanceDurationInteractor
    @Inject lateinit var planInstanceRepository: PlanInstanceRepository

    /**
     * Without fromDay the whole instance goes; with it only its activities from that day on.
     */
    suspend fun deletePlanInstance(
        planInstanceLocalId: Long,
        planInstanceRemoteId: Long,
        fromDay: Timestamp? = null,
        trainingSessionGuid: String? = null
    ) = withContext(Dispatchers.IO) {
        // Without fromDay the lookup starts at time 0, so it covers all of the instance's
        // activities.
        val start = fromDay ?: Timestamp(0, TimeUnit.MILLISECONDS)
        // Both the local and the remote instance id go to the lookup, together with the current
        // user's id.
        deleteActivities(activityRepository.findAll(start, planInstanceLocalId, planInstanceRemoteId, userDetails.userId))
        // Only the full deletion marks the instance row deleted. A deletion from a day on keeps
        // the row and updates its start and end times after its later activities are gone.
        if (fromDay == null) {
            planInstanceDataMapper.markAsDeleted(planInstanceLocalId)
        } else {
            planInstanceDurationInteractor.updateStartAndEndTimes(Pair(planInstanceLocalId, planInstanceRemoteId))
        }
        // fromDay is passed as given here, unlike the single day variant, which cuts the day to
        // its start.
        deleteTrainingSession(trainingSessionGuid, fromDay)
    }

    /**
     * Same as deletePlanInstance with no fromDay.
     */
    suspend fun deletePlanInstanceFromAllDays(planInstanceLocalId: Long, planInstanceRemoteId: Long, trainingSessionGuid: String?) =
        deletePlanInstance(planInstanceLocalId, planInstanceRemoteId, null, trainingSessionGuid)

    /**
     * Same as deletePlanInstance with the given fromDay.
     */
    suspend fun deletePlanInstanceFromDayAndFuture(
        planInstanceLocalId: Long,
        planInstanceRemoteId: Long,
        fromDay: Timestamp,
        trainingSessionGuid: String?
    ) = deletePlanInstance(planInstanceLocalId, planInstanceRemoteId, fromDay, trainingSessionGuid)

    /** Only the activities of the instance on the day of the timestamp. */
    suspend fun deletePlanInstanceForDay(
        planInstanceLocalId: Long,
        planInstanceRemoteId: Long,
        day: Timestamp,
        trainingSessionGuid: String?
    ) = withContext(Dispatchers.IO) {
        // Only the activities found for that day are marked deleted; the instance row itself is
        // never marked deleted here.
        deleteActivities(activityRepository.findAllActivitiesInPlanOnDay(day, planInstanceLocalId, planInstanceRemoteId, userDetails.userId))
        planInstanceDurationInteractor.updateStartAndEndTimes(Pair(planInstanceLocalId, planInstanceRemoteId))
        // The day is cut to its start, so a session performed earlier on the same day is deleted
        // too: with a day at 15:00 and a session at 09:00 that day, the session is not before the
        // start and goes.
        deleteTrainingSession(trainingSessionGuid, day.startOfDay())
    }

    private suspend fun deleteActivities(activities: List<Activity>) {
        // Marked one at a time, each awaited before the next.
        for (activity in activities) {
            activityDataMapper.markAsDeletedAsync(activity)
        }
    }

    /** A session done before fromDay keeps its place. */
    private suspend fun deleteTrainingSession(trainingSessionGuid: String?, fromDay: Timestamp?) {
        // Without a guid no training session is touched.
        val guid = trainingSessionGuid ?: return
        TrainingSessionInteractor.updateByGuid(guid) { trainingSession ->
            if (fromDay == null || !trainingSession.performDate.before(fromDay.toDate())) {
                trainingSession.markDeleted()
            }
        }
    }
}
