/*
 * Exposes the notification download as a sync task: sync wraps the injected DownloadNotifications
 * in a Single, so the download runs on each subscription.
 */
package velrato.android.aldeno.domain.sync.task.notification

import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single

class NotificationSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadNotifications: DownloadNotifications

    override fun sync(): Single<Number> {
        return Single.create(downloadNotifications)
    }

}
