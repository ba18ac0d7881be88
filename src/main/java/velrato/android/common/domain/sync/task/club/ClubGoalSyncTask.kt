/*
 * Each subscription reads the selected club id once and passes that same id to the goals request
 * and to the success handler. The download then replaces that club's stored goals. Any error from
 * the request or the replacement reaches the subscriber through OnSyncError.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the goals of the selected club and replaces that club's stored goals with them; the
 * goals timestamp is kept per club.
 */
class ClubGoalSyncTask @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var dataMapper: ClubGoalDataMapper

    @Inject lateinit var requester: ClubGoalRequester

    @Inject lateinit var userDetails: UserDetails

    override fun call(subscriber: SingleSubscriber<in Long>) {
        // The id is captured before anything runs and passed on as is, even when it is 0;
        // DownloadClubEntities starts this task only for an id above 0.
        val clubId = userDetails.selectedClubId
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
                subscriber,
                CommonSyncTimestampTracker.Options.CLUB_GOALS,
                clubId)

        // Fails fast when the mapper was not injected
        dataMapper
        requester.requestClubGoals(clubId)
                .flatMap { clubGoals -> ReplaceClubGoalsForClub(clubGoals).asSingle() }
                .subscribe(onSuccess, OnSyncError(subscriber))
    }
}
