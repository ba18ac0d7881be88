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
    private var removalState: RemovalState? = null

    class RemovalState(val removedIds: List<Long>, val removedKeys: List<String>,
                       val day: Timestamp, val startTime: Long, val endTime: Long, val actionType: Int) {
        /**
         * Starts empty and is filled separately from the constructor arguments.
         */
        var activities: List<Activity> = ArrayList()
    }

    class UnsupportedActionRemoveFutureSupersetsException : Exception()
    class RemovalStateNotCreated : Exception()
}
