/*
 * Gates the club event download on sync permission. When sync is permitted, the DownloadClubEvents
 * step becomes the Single's source; otherwise the task succeeds with 0 and downloads nothing.
 */
package velrato.android.aldeno.domain.sync.task.clubevent

import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single

/**
 * Downloads the booked club events when sync is permitted; otherwise it finishes with 0.
 */
class ClubEventSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadClubEvents: DownloadClubEvents
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Number> {
        // defer runs the permission check when the Single is subscribed rather than when sync is
        // called, so each run sees the current permission.
        return Single.defer {
            if (syncPermissionInteractor.isSyncPermitted()) {
                Single.create(downloadClubEvents)
            } else {
                Single.just<Number>(0)
            }
        }
    }
}
