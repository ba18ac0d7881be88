/*
 * Adapts the suspending download to the RxJava Single the sync framework expects, blocking the
 * subscribing thread with runBlocking until the download ends.
 */
package velrato.android.features.vod.domain.sync

import kotlinx.coroutines.runBlocking
import rx.Single
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Syncs the video-on-demand library for users whose club offers it. Always emits 0L; a failed
 * download is recorded and leaves the stored library as it was.
 */
class VideoOnDemandSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    @Inject
    lateinit var downloadVideoOnDemandContent: DownloadVideoOnDemandContent

    /**
     * The permission check runs on each subscription, not when the Single is built.
     */
    override fun sync(): Single<Long> = Single.create { subscriber ->
        if (syncPermissionInteractor.canDownloadVideoOnDemand()) {
            Logger.logWithLoggerTag("Run video on demand sync task")
            try {
                runBlocking {
                    downloadVideoOnDemandContent.download()
                }
            } catch (e: Exception) {
                // Catching here means a failed download never reaches the subscriber as an error.
                Logger.recordException(e)
            }
        } else {
            Logger.logWithLoggerTag("Run video on demand sync task -- SKIPPED")
        }
        subscriber.onSuccess(0L)
    }
}
