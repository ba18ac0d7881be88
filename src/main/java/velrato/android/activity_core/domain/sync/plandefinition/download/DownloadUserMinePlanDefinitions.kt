/*
 * Downloads the plan definitions of the user's own query from the stored mine timestamp on, stores
 * them through InsertOrDeletePlanDefinitions and lets the success handler move that timestamp on.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import rx.Single
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.plandefinition.request.platform.PlanDefinitionApiRequestGet
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.sync.plandefinition.InsertOrDeletePlanDefinitions
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject

/**
 * The plan definitions the user made. Downloads those changed since the last sync, stores them and moves the sync timestamp on.
 */
class DownloadUserMinePlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var requester: PlanDefinitionRequester

    @Inject
    lateinit var insertOrDeletePlanDefinitions: InsertOrDeletePlanDefinitions

    override fun call(subscriber: SingleSubscriber<in Number>) {
        // A key of its own, so this query advances independently of the platform and used
        // downloads that share the request class.
        val options = CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE
        // The mine parameter set to 1 is the only difference from the platform request.
        val request = PlanDefinitionApiRequestGet(CommonSyncTimestampTracker.loadTimestamp(options), mapOf("mine" to "1"))
        // An error from the request or the store reaches OnSyncError and leaves the mine timestamp
        // unchanged.
        requester.requestPlanDefinitions(request)
            .flatMap(insertOrDeletePlanDefinitions)
            .subscribe(CommonOnSuccessUpdateSyncTimestamp(subscriber, "user plan definitions downloaded", options), OnSyncError(subscriber))
    }
}
