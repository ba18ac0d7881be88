/*
 * Fetches the club plan definitions through the requester, stores them via
 * InsertOrDeletePlanDefinitions and lets the success handler update the timestamp kept under the
 * club key.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.plandefinition.request.club.PlanDefinitionClubApiRequestGet
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject

/**
 * The plan definitions of the user's club. Downloads those changed since the last sync, stores them and moves the sync timestamp on.
 */
class DownloadClubPlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: PlanDefinitionRequester

    @Inject
    lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    override fun call(subscriber: SingleSubscriber<in Number>) {
        // Key of the timestamp the success handler moves on; the request below is built without
        // reading it.
        val options = CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB
        val request = PlanDefinitionClubApiRequestGet()
        // flatMap hands the downloaded list to InsertOrDeletePlanDefinitions, whose row count
        // reaches the success handler; a request or storage error goes to OnSyncError instead, so
        // the timestamp stays as it was.
        requester.requestPlanDefinitions(request)
            .flatMap(insertOrDeletePlanDefinitions)
            .subscribe(CommonOnSuccessUpdateSyncTimestamp(subscriber, "club plan definitions downloaded", options), OnSyncError(subscriber))
    }
}
