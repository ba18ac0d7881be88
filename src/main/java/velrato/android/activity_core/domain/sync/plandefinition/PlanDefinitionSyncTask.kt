/*
 * Builds the ordered list of plan definition steps on each subscription and runs them one after
 * another, emitting how many finished. Local changes are sent before anything is downloaded.
 */
package velrato.android.activity_core.domain.sync.plandefinition

import rx.Observable
import rx.Single
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadAllUserPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadClubSubscribedContentPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.download.DownloadPlatformPlanDefinitions
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the user's plan definition changes, then, when sync is permitted, downloads the platform,
 * user, club and subscribed club plan definitions, one after the other.
 */
class PlanDefinitionSyncTask @Inject constructor() : SyncTask() {

    /**
     * The injected steps are Single.OnSubscribe objects; sync wraps each in Single.create, so a
     * step runs only when the chain reaches it.
     */
    @Inject lateinit var downloadPlatformPlanDefinitions: DownloadPlatformPlanDefinitions
    @Inject lateinit var downloadAllUserPlanDefinitions: DownloadAllUserPlanDefinitions
    @Inject lateinit var downloadClubPlanDefinitions: DownloadClubPlanDefinitions
    @Inject lateinit var sendAllUserPlanDefinitions: SendAllUserPlanDefinitions
    /**
     * Asked once per subscription; its answer decides whether the four download steps are added.
     */
    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor
    @Inject lateinit var downloadClubSubscribedContentPlanDefinitions: DownloadClubSubscribedContentPlanDefinitions

    override fun sync(): Single<Number> {
        // defer rebuilds the list when subscribed, so the permission check and the log line follow
        // each subscription, not the call to sync.
        return Single.defer {
            Logger.logWithLoggerTag("Run plan definition sync task")
            val steps = mutableListOf<Single<Number>>(Single.create(sendAllUserPlanDefinitions))
            if (syncPermissionInteractor.isSyncPermitted()) {
                steps.add(Single.create(downloadPlatformPlanDefinitions))
                steps.add(Single.create(downloadAllUserPlanDefinitions))
                steps.add(Single.create(downloadClubPlanDefinitions))
                steps.add(Single.create(downloadClubSubscribedContentPlanDefinitions))
            }
            // concatMap subscribes to the next step only after the previous one emitted, and an
            // error ends the chain so the later steps never start. Each step emits one value, so
            // the size is the step count: 5 when permitted, 1 otherwise.
            Observable.from(steps).concatMap { it.toObservable() }.toList().toSingle().map<Number> { it.size }
        }
    }
}
