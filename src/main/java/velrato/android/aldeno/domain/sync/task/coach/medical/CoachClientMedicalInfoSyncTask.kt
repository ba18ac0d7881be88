/*
 * Chains four medical info steps into one sync task. The device's deletions, updates and new
 * entries are sent first, and the selected client's data is downloaded last. launchSync runs the
 * task's fullSync on the io scheduler.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical

import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Sends deleted, updated and unsynced medical info, then downloads the medical info of the selected coach client.
 */
class CoachClientMedicalInfoSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendDeletedMedicalInfo: SendDeletedMedicalInfo

    @Inject
    lateinit var sendUpdatedMedicalInfo: SendUpdatedMedicalInfo

    @Inject
    lateinit var sendUnsyncedMedicalInfo: SendUnsyncedMedicalInfo

    @Inject
    lateinit var downloadMedicalInfo: DownloadMedicalInfo

    /**
     * concat subscribes each step only after the one before it succeeds, and an error stops the
     * steps after it. last keeps only the download's count. If the steps emit 0, 0, 0 and 5, the
     * task emits 5.
     */
    override fun sync(): Single<Number> = Single.concat(Single.create(sendDeletedMedicalInfo), Single.create(sendUpdatedMedicalInfo),
        Single.create(sendUnsyncedMedicalInfo), Single.create(downloadMedicalInfo)).last().toSingle()

    companion object {
        /** Runs the whole task and hands its result (or the sync error handling) to [subscriber]. */
        @JvmStatic
        fun launchSync(task: CoachClientMedicalInfoSyncTask, subscriber: SingleSubscriber<in Any?>) {
            // The chain runs on Schedulers.io. Its value goes to subscriber, and errors take the
            // OnSyncError path around that subscriber.
            task.fullSync
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriber.onSuccess(it) }, OnSyncError(subscriber))
        }
    }
}
