/*
 * Builds the plan instance steps anew on each subscription, runs them strictly in order and emits
 * how many completed.
 */
package velrato.android.activity_core.domain.sync.planinstance

import rx.Observable
import rx.Single
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends new, deleted and changed plan instances, then downloads the server's changes when sync
 * is permitted and the activity download is not skipped for this user.
 */
class PlanInstanceSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var sendUnsyncedPlanInstances: SendUnsyncedPlanInstances
    @Inject lateinit var sendDeletedPlanInstances: SendDeletedPlanInstances
    @Inject lateinit var sendUpdatedPlanInstances: SendUpdatedPlanInstances
    @Inject lateinit var downloadPlanInstances: DownloadPlanInstances
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Number> {
        return Single.defer {
            Logger.logWithLoggerTag("Run plan instance sync task")
            // Sending new instances, then deletions, then updates always runs; out Number lets the
            // list hold steps with any Number result.
            val steps = mutableListOf<Single<out Number>>(
                Single.create(sendUnsyncedPlanInstances),
                Single.create(sendDeletedPlanInstances),
                Single.create(sendUpdatedPlanInstances)
            )
            // The download step joins only when both conditions hold; isSyncPermitted is not asked
            // when the download is skipped.
            if (!userDetails.isActivityDownloadSkipped() && syncPermissionInteractor.isSyncPermitted()) {
                steps.add(Single.create(downloadPlanInstances))
            }
            // Each step emits once, so the count is 4 with the download and 3 without; an error
            // stops the chain before later steps.
            Observable.from(steps).concatMap { it.toObservable() }.toList().toSingle().map<Number> { it.size }
        }
    }
}
