package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single

class ActivityInfoInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    /**
     * Calories and durations are set on the activity before it is saved, so the stored row holds
     * the computed values.
     */
    fun markDone(activityInfo: ActivityInfo): Single<Int> {
        val calories = activityCalorieCalculator.calculateCalories(activityInfo)
        val activity = activityInfo.activity!!
        activity.kcal = calories
        updateDurations(activityInfo)
        return saveActivity(activityInfo)
    }

    /**
     * Marks the activity as done and saves it with coroutines
     * @param activityInfo the activity info
     */
    suspend fun markDoneAsync(activityInfo: ActivityInfo): Int = withContext(Dispatchers.IO) {

        val calories = activityCalorieCalculator.calculateCalories(activityInfo)
        val activity = activityInfo.activity!!
        activity.kcal = calories
        updateDurations(activityInfo)

        activityDataMapper.updateByLocalIdAsync(activity, null)
    }

    /**
     * Stores the duration the calories were computed from (for strength activities the length of
     * the sets) and marks the activity done.
     */
    private fun updateDurations(activityInfo: ActivityInfo) {
        val activity = activityInfo.activity!!
        activity.updateDuration(activityCalorieCalculator.durationCalculator.calculate(activity, activityInfo.definition.type, false))
        activity.markAsDone()
    }

    fun saveActivity(activityInfo: ActivityInfo): Single<Int> {
        val activity = activityInfo.activity!!
        // The update runs on the IO scheduler and its result is delivered on the main thread.
        return activityDataMapper.updateActivity(activity).subscribeIoObserveMainSingle()
    }
}
