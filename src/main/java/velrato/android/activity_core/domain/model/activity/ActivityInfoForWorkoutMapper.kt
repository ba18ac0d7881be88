/*
 * Builds, from a starting position, a Single of one ActivityInfo per remote definition id, kept in
 * the ids' order. For each id it zips three results into one ActivityInfo stamped with the workout
 * timestamp and index: the definition lookup, the user's latest done activity for that id, and a
 * position. It then zips those Singles into the final list with the factory's combiner.
 */
package velrato.android.activity_core.domain.model.activity

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Maps a starting position to one ActivityInfo per remote definition id, all tagged with
 * the same workout timestamp and index.
 */
class ActivityInfoForWorkoutMapper(
    private val activityFactory: ActivityFactory,
    private val activityDefinitionRemoteIds: List<Long>,
    private val workoutTimestamp: Long,
    private val workoutIndex: Int
) : Func1<Int, Single<List<ActivityInfo>>> {

    override fun call(firstPosition: Int): Single<List<ActivityInfo>> {
        val userID = activityFactory.userDetails.userId.toLong()
        val activityInfoSingles = ArrayList<Single<*>>()
        var activityInfoPosition = firstPosition

        for (remoteID in activityDefinitionRemoteIds) {
            // Positions count up from firstPosition, so firstPosition 3 with three ids gives 3, 4,
            // 5.
            activityInfoSingles.add(Single.zip(
                activityFactory.definitionRepository.findById(remoteID),
                activityFactory.activityRepository.findLatestDoneSingle(userID, remoteID),
                ScalarSynchronousSingle.create(activityInfoPosition++),
                activityFactory.ZipIntoActivityInfoForWorkout(workoutTimestamp, workoutIndex)
            ))
        }
        if (activityInfoSingles.isEmpty()) {
            return ScalarSynchronousSingle.create<List<ActivityInfo>>(ArrayList<ActivityInfo>())
        } else {
            return Single.zip(activityInfoSingles, activityFactory.ZipActivityInfos())
        }
    }

}
