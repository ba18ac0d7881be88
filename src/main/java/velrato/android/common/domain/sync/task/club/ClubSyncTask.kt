/*
 * Overrides sync with a Single that subscribes to DownloadClubs and then feeds its result through
 * two ClubSyncStep stages, 0 and then 1. Only after the last stage emits does it publish CLUB on
 * the SyncBus and succeed with 0L. A failure anywhere in the chain skips both of these steps and
 * goes to OnSyncError.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single

/**
 * Downloads the user's clubs, then, when clubs are stored, their banners, app settings and goals.
 */
class ClubSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadClubs: DownloadClubs

    @Inject lateinit var downloadClubEntities: DownloadClubEntities

    @Inject lateinit var clubRepository: ClubRepository

    @Inject lateinit var syncBus: SyncBus

    @Inject lateinit var userDetails: UserDetails

    override fun sync(): Single<Number> = Single.create { subscriber ->
        Single.create(downloadClubs)
            .flatMap(ClubSyncStep(this, 0))
            .flatMap(ClubSyncStep(this, 1))
            .subscribe({
                // Published before onSuccess, so bus listeners learn of the finish before the
                // caller's chain moves on.
                syncBus.publishSyncFinished(CommonSyncTimestampTracker.Options.CLUB)
                subscriber.onSuccess(0L)
            }, OnSyncError(subscriber))
    }
}
