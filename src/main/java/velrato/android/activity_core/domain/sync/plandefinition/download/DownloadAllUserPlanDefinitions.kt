/*
 * Runs the two user plan definition downloads in sequence and reports success once both finished.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download

import rx.Single
import rx.SingleSubscriber
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject

/**
 * Downloads the user's own plan definitions, then the ones the user has used.
 */
class DownloadAllUserPlanDefinitions @Inject constructor() : Single.OnSubscribe<Number> {

    @Inject
    lateinit var downloadUserMinePlanDefinitions: DownloadUserMinePlanDefinitions

    @Inject
    lateinit var downloadUserUsedPlanDefinitions: DownloadUserUsedPlanDefinitions

    override fun call(subscriber: SingleSubscriber<in Number>) {
        // concat starts the used plans download only after the own plans download emitted; a
        // failure in the first skips the second and goes to OnSyncError.
        Single.concat(Single.create(downloadUserMinePlanDefinitions), Single.create(downloadUserUsedPlanDefinitions))
            .toList()
            .subscribe(OnSuccessLogTime(subscriber, "all user plan definitions downloaded"), OnSyncError(subscriber))
    }
}
