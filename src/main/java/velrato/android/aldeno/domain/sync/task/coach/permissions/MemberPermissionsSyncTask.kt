/*
 * Wraps the member permission sync in a SyncTask whose sync step yields a fixed count. launchSync
 * still runs the whole fullSync on the io scheduler and hands the outcome to the caller's
 * subscriber.
 */
package velrato.android.aldeno.domain.sync.task.coach.permissions

import velrato.android.coaching.domain.api.clubmember.permission.requester.MemberPermissionsRequester
import velrato.android.coaching.domain.db.permission.MemberPermissionPrefsDataMapper
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Keeps the member permissions of the user in the preferences.
 * The permission requester holds no download call yet, so the task finishes with 0.
 */
class MemberPermissionsSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var requester: MemberPermissionsRequester

    @Inject
    lateinit var memberPermissionPrefsDataMapper: MemberPermissionPrefsDataMapper

    /**
     * Single.just emits the 0 as soon as it is subscribed and never fails, so the result of
     * fullSync depends only on what SyncTask does around this step.
     */
    override fun sync(): Single<Number> = Single.just(0)

    companion object {
        /** Runs the whole task and hands its result (or the sync error handling) to [subscriber]. */
        @JvmStatic
        fun launchSync(task: MemberPermissionsSyncTask, subscriber: SingleSubscriber<in Any?>) {
            // Subscribed on Schedulers.io. A success reaches subscriber.onSuccess, and an error
            // goes to OnSyncError built around the same subscriber.
            task.fullSync
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriber.onSuccess(it) }, OnSyncError(subscriber))
        }
    }
}
