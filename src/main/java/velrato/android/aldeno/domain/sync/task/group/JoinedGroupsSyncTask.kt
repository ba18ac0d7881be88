/*
 * Exposes DownloadJoinedGroups as a SyncTask by wrapping its OnSubscribe in a Single.
 */
package velrato.android.aldeno.domain.sync.task.group

import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single

/**
 * Downloads the groups the user has joined.
 */
class JoinedGroupsSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var downloadJoinedGroups: DownloadJoinedGroups

    @Inject
    lateinit var syncBus: SyncBus

    /**
     * Single.create runs DownloadJoinedGroups.call once per subscription, so every subscribe
     * starts a new download.
     */
    override fun sync(): Single<Number> = Single.create(downloadJoinedGroups)
}
