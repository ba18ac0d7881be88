/*
 * Downloads the general set of activity definitions and stores them. The requester fetches them
 * for an ActivityDefinitionApiRequestGet, insertAll writes the list, and the insert result reaches
 * CommonOnSuccessUpdateSyncTimestamp with the ACTIVITY_DEFINITION option. The user and club tasks
 * follow the same steps and differ only in request type and option key.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.api.activitydefinition.request.ActivityDefinitionApiRequestGet
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class DownloadActivityDefinitions @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject lateinit var requester: ActivityDefinitionRequester
    @Inject lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    override fun call(singleSubscriber: SingleSubscriber<in Long>) {
        val onComplete = CommonOnSuccessUpdateSyncTimestamp(singleSubscriber, "activity definitions downloaded", CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
        val onError = OnSyncError(singleSubscriber)

        // insert runs only after the request succeeds. An error from either step skips the
        // timestamp callback and reaches OnSyncError, which, within ActivityDefinitionSyncTask,
        // also fails the zip of all three tasks.
        requester.requestActivityDefinitions(ActivityDefinitionApiRequestGet())
                .flatMap { activityDefinitions ->
                    activityDefinitionDataMapper.insertAll(activityDefinitions)
                }
                .subscribe(onComplete, onError)
    }

}
