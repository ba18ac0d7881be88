/*
 * Downloads the user's own activity definitions and stores them. An
 * ActivityDefinitionMineApiRequestGet selects the set to fetch, insertAll writes the result, and
 * CommonOnSuccessUpdateSyncTimestamp receives the insert result together with the
 * ACTIVITY_DEFINITION_MINE option. This key keeps its record apart from the general and club
 * downloads.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionMineApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class DownloadActivityDefinitionsMine @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var requester: ActivityDefinitionRequester
    @Inject lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        val onComplete = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "user activity definitions downloaded", CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_MINE)
        val onError = OnSyncError(singleSubscriber)

        // The chain is request, then insert, then callbacks. A failure at either step goes to
        // OnSyncError instead of the timestamp callback, and a new subscription repeats both
        // steps.
        requester.requestActivityDefinitions(ActivityDefinitionMineApiRequestGet())
            .flatMap { activityDefinitions ->
                activityDefinitionDataMapper.insertAll(activityDefinitions)
            }
            .subscribe(onComplete, onError)
    }

}
