/*
 * Marks activities deleted with one markAsDeleted Single per activity, zipped into a single total
 * count.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import rx.Single
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import javax.inject.Inject

/**
 * Marks the activities of a workout day as deleted.
 */
class WorkoutEditorActivitiesDeleteInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    /**
     * Emits the number of rows marked deleted once every activity is done.
     */
    fun deleteActivities(activities: List<Activity>): Single<Int> {
        // An empty list answers 0 at once instead of zipping no sources.
        if (activities.isEmpty()) {
            return Single.just(0)
        }
        // Each result is cast to Int and summed; for example, calls emitting 1, 1 and 0 give 2. An
        // error from any call fails the whole Single.
        return Single.zip(activities.map { activityDataMapper.markAsDeleted(it) }) { results ->
            results.sumOf { it as Int }
        }
    }
}
