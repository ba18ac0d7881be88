/*
 * Runs the body metric definition sync only when the user has progress tracker access, blocking
 * the subscribing thread on the suspend download, and otherwise just logs a skip; it emits 0 in
 * both branches.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition

import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import javax.inject.Inject

class BodyMetricDefinitionSyncTask @Inject constructor() :
    SyncTask() {

    @Inject lateinit var downloadBodyMetricDefinitions: DownloadBodyMetricDefinitions
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Long> = Single.create { subscriber ->
        if (syncPermissionInteractor.hasProgressTrackerAccess()) {
            Logger.logWithLoggerTag("Run bodymetric definition sync task")
            // runBlocking bridges the suspend download into the synchronous Single.create
            // callback, so onSuccess is reached only after download returns.
            runBlocking {
                downloadBodyMetricDefinitions.download()
            }
        } else {
            Logger.logWithLoggerTag("Run bodymetric definition sync task -- SKIPPED")
        }
        subscriber.onSuccess(0L)
    }
}
