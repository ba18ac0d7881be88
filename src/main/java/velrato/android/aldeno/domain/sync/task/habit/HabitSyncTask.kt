/*
 * Provides a sync task that completes at once with 0, plus a static helper that runs the task's
 * fullSync on the io scheduler and reports to a given subscriber.
 */
package velrato.android.aldeno.domain.sync.task.habit

import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Habits are kept on the device only (features.habits stores them in its own table), so there is
 * nothing to exchange with the server; the step finishes with 0.
 */
class HabitSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    /**
     * Single.just emits immediately, so this step never waits on disk or network.
     */
    override fun sync(): Single<Number> = Single.just(0)

    companion object {
        /** Runs the whole task and hands its result (or the sync error handling) to [subscriber]. */
        @JvmStatic
        fun launchSync(task: HabitSyncTask, subscriber: SingleSubscriber<in Any?>) {
            // fullSync is subscribed on Schedulers.io(); a success value is forwarded unchanged,
            // and an error goes to OnSyncError, which wraps the same subscriber.
            task.fullSync
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriber.onSuccess(it) }, OnSyncError(subscriber))
        }
    }
}
