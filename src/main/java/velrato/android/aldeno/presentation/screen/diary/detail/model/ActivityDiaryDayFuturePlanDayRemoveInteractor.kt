package velrato.android.aldeno.presentation.screen.diary.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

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
     * True when at least one future plan day was found.
     */
    fun hasFuturePlanDays(planDays: List<Timestamp>): Boolean = planDays.isNotEmpty()

    class UnsupportedActionRemoveFutureSupersetsException : Exception()
    class RemovalStateNotCreated : Exception()
}
