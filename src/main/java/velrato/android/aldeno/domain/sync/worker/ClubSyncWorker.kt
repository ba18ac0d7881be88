/*
 * Syncs payments, the user and clubs in sequence as a background worker. Injection in prepareSync
 * fills the three lateinit tasks and must come before createSyncSingle. On finish, the nested
 * action saves the general sync time and resets the club timestamp, then the parent's result is
 * returned.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.aldeno.data.injection.Injector
import javax.inject.Inject
import rx.Single

class ClubSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject
    lateinit var userSyncTask: UserSyncTask
    @Inject
    lateinit var iabPaymentSyncTask: IABPaymentSyncTask

    @Inject
    lateinit var clubSyncTask: ClubSyncTask

    /**
     * Resolved on first use, so the enum is read only when the worker type is asked for.
     */
    val syncType by lazy { FitnessSyncWorkerType.CLUB_SYNC.type }

    override fun prepareSync() {
        Injector.component().inject(this)
    }

    override fun createSyncSingle(): Single<Number> {
        // Payments first, then the user, then the clubs.
        return iabPaymentSyncTask.sync()
            .flatMap { userSyncTask.fullSync }
            .flatMap { clubSyncTask.fullSync }
    }

    override fun finishSync(): Result {
        // The success action runs before the parent's result is returned, so the timestamps are
        // written first.
        createOnSuccessAction.call()
        return super.finishSync()
    }

    /**
     * Built at construction; it keeps a reference to this worker.
     */
    private val createOnSuccessAction = CreateOnSuccessAction(this)

    class CreateOnSuccessAction internal constructor(private val worker: ClubSyncWorker) :
        OnSuccessLogTime<Any>("total time") {
        override fun call() {
            super.call()

            CommonSyncTimestampTracker.saveTimestamp(
                CommonSyncTimestampTracker.Options.SYNC,
                Timestamp.factory.now()
            )
            CommonSyncTimestampTracker.resetTimestamp(
                CommonSyncTimestampTracker.Options.CLUB
            )
        }
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

}
