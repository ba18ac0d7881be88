/*
 * For each club found in the subscribed workout content, builds a request filtered by club_id from
 * that club's own stored timestamp, stores the result and saves the start time as that club's new
 * timestamp. All club downloads are combined by ZipSinglesAction, and the subscriber gets the club
 * count.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestGet
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContentType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject

/**
 * Downloads the plan definitions of every club whose workouts the user's club subscribes to, each
 * club from its own sync timestamp on.
 */
class DownloadClubSubscribedContentPlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: PlanDefinitionRequester

    @Inject
    lateinit var clubSubscribedContentRepository: ClubSubscribedContentRepository

    @Inject
    lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    override fun call(subscriber: SingleSubscriber<in Number>) {
        // One key serves every club; the club id keeps their stored timestamps apart.
        val options = CommonSyncTimestampTracker.Options.PLAN_DEFINITION_SUBSCRIBED_CLUB
        // The time the sync started, so changes made during the download are fetched next time.
        val startTime = Timestamp.factory.now()
        val downloads = clubSubscribedContentRepository
            .getSubscribedContentByType(SubscribedContentType.WORKOUTS)
            .map { content ->
                val clubId = content.contentClubClubId
                val request = PlanDefinitionApiRequestGet(
                    CommonSyncTimestampTracker.loadClubTimestamp(options, clubId),
                    mapOf("club_id" to clubId.toString())
                )
                // doOnSuccess runs only after this club's plans were stored, so a club whose
                // download or storage fails keeps its old timestamp and is fetched from there next
                // time.
                requester.requestPlanDefinitions(request)
                    .flatMap(insertOrDeletePlanDefinitions)
                    .doOnSuccess { CommonSyncTimestampTracker.saveClubTimestamp(options, clubId, startTime) }
            }
        // The emitted count is the number of clubs, not of rows: three subscribed clubs give 3
        // however many plans they had. An error from the combined Single goes to OnSyncError.
        Single.create(ZipSinglesAction(downloads))
            .subscribe({ subscriber.onSuccess(downloads.size) }, OnSyncError(subscriber))
    }
}
