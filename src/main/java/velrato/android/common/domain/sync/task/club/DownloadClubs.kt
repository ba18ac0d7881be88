/*
 * Acts as a Single's OnSubscribe: each subscription requests the clubs once and passes the
 * response through two DownloadClubsStep stages, 0 and then 1, each starting only after the
 * previous one emits. The final value goes to the success handler built with the CLUB option, and
 * a failure at any point goes to OnSyncError instead. The injected mappers and userDetails are
 * public fields, reachable through the task that each step receives.
 */
package velrato.android.common.domain.sync.task.club

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

/**
 * Downloads the user's clubs, replaces the stored clubs, their features and subscribed content
 * with them, then reads the enabled club features back.
 */
class DownloadClubs @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var clubRequester: IClubRequester

    @Inject lateinit var clubDataMapper: ClubDataMapper

    @Inject lateinit var clubFeatureDataMapper: ClubFeatureDataMapper

    @Inject lateinit var clubSubscribedContentDataMapper: ClubSubscribedContentDataMapper

    @Inject lateinit var userDetails: UserDetails

    override fun call(subscriber: SingleSubscriber<in Long>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(
                subscriber,
                "clubs downloaded : sync task finished",
                CommonSyncTimestampTracker.Options.CLUB)

        clubRequester.requestClubs()
                .flatMap(DownloadClubsStep(this, 0))
                .flatMap(DownloadClubsStep(this, 1))
                .subscribe(onSuccess, OnSyncError(subscriber))
    }
}
