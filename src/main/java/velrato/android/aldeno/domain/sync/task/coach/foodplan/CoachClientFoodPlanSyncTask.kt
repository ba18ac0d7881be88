/*
 * Runs the coach client food plan download as a sync task. sync turns CoachClientDownloadFoodPlans
 * into a Single, and launchSync starts the task's fullSync on the io scheduler and passes the
 * result or the error handling to the caller.
 */
package velrato.android.aldeno.domain.sync.task.coach.foodplan

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Downloads the food plans of the selected coach client.
 */
class CoachClientFoodPlanSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var downloadFoodPlans: CoachClientDownloadFoodPlans

    /**
     * The step runs once per subscription, and its reported count is what the task emits.
     */
    override fun sync(): Single<Number> = Single.create(downloadFoodPlans)

    companion object {
        /** Runs the whole task and hands its result (or the sync error handling) to [subscriber]. */
        @JvmStatic
        fun launchSync(task: CoachClientFoodPlanSyncTask, subscriber: SingleSubscriber<in Any?>) {
            // The work is subscribed on Schedulers.io. A success goes to subscriber.onSuccess, and
            // an error goes to OnSyncError wrapped around subscriber.
            task.fullSync
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriber.onSuccess(it) }, OnSyncError(subscriber))
        }
    }
}
