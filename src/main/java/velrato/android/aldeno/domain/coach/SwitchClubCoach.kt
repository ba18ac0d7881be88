/*
 * Drives a coach's club switch through injected services. switchClubOnly loads the club and then
 * runs a full permissions sync. switchToClub runs an initial sync step, then switchClubOnly, then
 * the club and coach-client syncs, and emits the new club id. On any failure it switches back if
 * the selected club has already changed, and either way it ends with an "Unable to switch" error
 * in place of the original one.
 */
package velrato.android.aldeno.domain.coach

import velrato.android.activity_core.trainingsessions.sync.SyncSingleOnSubscribe
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import rx.Single
import javax.inject.Inject

class SwitchClubCoach @Inject constructor() {

    /**
     * All injected fields are lateinit, so injection must finish before either switch method runs.
     */
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var switchClub: SwitchClub

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject
    lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject
    lateinit var clubSyncTask: ClubSyncTask

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    fun switchClubOnly(clubId: Long): Single<Number> {
        return switchClub.loadClub(clubId)
                .flatMap { this.memberPermissionsSyncTask.fullSync }
    }

    fun switchToClub(clubId: Long): Single<Long> {
        // This is read when switchToClub is called, not on subscription, so every subscriber
        // compares against the same value.
        val oldClubId = userDetails.selectedClubId

        return Single.create(SyncSingleOnSubscribe(this, 11))
                .flatMap { switchClubOnly(clubId) }
                .flatMap { clubSyncTask.sync() }
                .flatMap { coachClientSyncTask.buildSyncSingle() }
                .map { clubId }
                .onErrorResumeNext {
                    if (userDetails.selectedClubId != oldClubId) {
                        // The club was already switched, so switch back to the previous club
                        switchClubOnly(oldClubId).map<Long> {
                            // Throwing after the rollback keeps the failure visible. If the
                            // rollback itself fails, its error is emitted instead.
                            throw Exception("Unable to switch")
                        }
                    } else {
                        Single.just(clubId).map<Long> {
                            throw Exception("Unable to switch")
                        }
                    }
                }
    }
}
