/*
 * Chains two member note steps into one sync task: notes written on the device go up first, then
 * the selected client's notes are downloaded. launchSync starts the task's fullSync on the io
 * scheduler and reports to the caller.
 */
package velrato.android.aldeno.domain.sync.task.coach.note

import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Sends the member notes written offline, then downloads the notes of the selected coach client.
 */
class CoachClientMemberNoteSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendUnsyncedMemberNotes: SendUnsyncedMemberNotes

    @Inject
    lateinit var downloadMemberNotes: DownloadMemberNotes

    /**
     * concat subscribes the download only after the send succeeds, and an error in the send skips
     * the download. last keeps only the download's count, so 3 and 7 give 7.
     */
    override fun sync(): Single<Number> = Single.concat(Single.create(sendUnsyncedMemberNotes), Single.create(downloadMemberNotes)).last().toSingle()

    companion object {
        /** Runs the whole task and hands its result (or the sync error handling) to [subscriber]. */
        @JvmStatic
        fun launchSync(task: CoachClientMemberNoteSyncTask, subscriber: SingleSubscriber<in Any?>) {
            // Runs on Schedulers.io. The result is passed to subscriber, and errors go through
            // OnSyncError wrapping that subscriber.
            task.fullSync
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriber.onSuccess(it) }, OnSyncError(subscriber))
        }
    }
}
