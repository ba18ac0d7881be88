/*
 * Downloads club activity definitions and stores them. The requester fetches them for an
 * ActivityDefinitionClubApiRequestGet, and insertAll writes the returned list. The insert result
 * goes to CommonOnSuccessUpdateSyncTimestamp with the ACTIVITY_DEFINITION_CLUB option, and any
 * request or insert error goes to OnSyncError.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionClubApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class ClubActivityDefinitionsSyncTask @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var requester: ActivityDefinitionRequester
    @Inject lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        val onComplete = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "club activity definitions sync task finished", CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
        val onError = OnSyncError(singleSubscriber)

        // The option key is passed only on the success path, so this class never hands it on after
        // a failed request or insert. The work runs inside call, so it starts again on every
        // subscription.
        requester.requestActivityDefinitions(ActivityDefinitionClubApiRequestGet())
            .flatMap { activityDefinitions ->
                activityDefinitionDataMapper.insertAll(activityDefinitions)
            }
            .subscribe(onComplete, onError)
    }

}
