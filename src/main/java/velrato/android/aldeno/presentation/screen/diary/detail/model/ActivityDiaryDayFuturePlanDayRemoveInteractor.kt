package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityDiaryDayFuturePlanDayRemoveInteractor @Inject constructor() {

    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Stays null until a removal is prepared; RemovalStateNotCreated is the error type for a state
     * that is missing.
     */
    private var state: RemovalState? = null

    /**
     * Throws RemovalStateNotCreated when read before a removal was prepared.
     */
    var removalState: RemovalState
        get() = state ?: throw RemovalStateNotCreated()
        set(value) {
            state = value
        }

    class RemovalState(val activityDefinitionRemoteIds: List<Long>, val activityGuids: List<String>,
                       val fromDay: Timestamp, val planInstanceLocalId: Long, val planInstanceRemoteId: Long,
                       val planInstanceIndex: Int) {
        /**
         * Starts empty and is filled separately from the constructor arguments.
         */
        var activities: List<Activity> = ArrayList()
    }

    /**
     * Marks deleted the activities of the prepared removal on the later days of the plan: same
     * plan instance and plan day index, one of the removed definitions, after the day of the
     * removal. Returns how many were removed. Linked activities (supersets) are not removed this
     * way: then nothing is removed and UnsupportedActionRemoveFutureSupersetsException is thrown.
     */
    suspend fun removeFromFuturePlanDays(): Int = withContext(Dispatchers.IO) {
        val state = removalState
        val afterDay = state.fromDay.endOfDay()
        val activities = activityRepository
            .findAll(afterDay, state.planInstanceLocalId, state.planInstanceRemoteId, userDetails.userId)
            .filter {
                it.planDayIndex == state.planInstanceIndex &&
                    it.activityDefinitionId in state.activityDefinitionRemoteIds
            }
        if (activities.any { it.linkedToNextInOrder }) {
            throw UnsupportedActionRemoveFutureSupersetsException()
        }
        state.activities = activities
        for (activity in activities) {
            activityDataMapper.markAsDeletedAsync(activity)
        }
        activities.size
    }

    /**
     * True when at least one future plan day was found.
     */
    fun hasFuturePlanDays(planDays: List<Timestamp>): Boolean = planDays.isNotEmpty()

    class UnsupportedActionRemoveFutureSupersetsException : Exception()
    class RemovalStateNotCreated : Exception()
}
