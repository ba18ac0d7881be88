/*
 * Runs one body metric sync pass as an RxJava Single whose body blocks on coroutine work. It sends
 * deleted metrics, then unsynced local metrics, and downloads only for users without coaching
 * features who have progress tracker access. When a preference flag is set, it posts the current
 * user's height as a "height" body metric. On success it publishes sync finished on the bus and
 * completes through OnSuccessLogTime; any throwable from these steps goes to OnSyncError instead.
 * The height push clears the flag only on a successful response and handles its own errors, so a
 * failed push is tried again on a later sync.
 */
package velrato.android.features.progress.domain.sync.bodymetric

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper
import velrato.android.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single

class BodyMetricSyncTask @Inject constructor() : SyncTask() {
    @Inject
    lateinit var sendDeletedBodyMetrics: SendDeletedBodyMetrics
    @Inject
    lateinit var sendUnSyncedBodyMetrics: SendUnSyncedBodyMetrics
    @Inject
    lateinit var downloadBodyMetrics: DownloadBodyMetrics

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    @Inject
    lateinit var bodyMetricMapper: BodyMetricMapper

    @Inject
    lateinit var bodyMetricRequester: BodyMetricRequester

    @Inject
    lateinit var userMapper: UserMapper

    /**
     * runBlocking holds the subscribing thread until every suspend step returns, so the Single
     * completes only after the whole sequence.
     */
    override fun sync(): Single<Number> {
        return Single.create { singleSubscriber ->
            runBlocking {
                try {
                    Logger.logWithLoggerTag("Run bodymetric sync task")
                    // Each step is awaited before the next starts: deletions, then unsynced
                    // uploads, then the optional download.
                    sendDeletedBodyMetrics.sendDeleted()
                    sendUnSyncedBodyMetrics.sendUnsynced()

                    // Both conditions must hold for a download; otherwise it is skipped and the
                    // sync still finishes normally.
                    if (!userDetails.hasCoachingFeatures()) {
                        if (syncPermissionInteractor.hasProgressTrackerAccess()) {
                            downloadBodyMetrics.download()
                        }
                    }
                    // Defaults to false when never set, so height is pushed only after something
                    // stores true here.
                    if (VelratoAppBase
                                    .Companion
                                    .getPreferences()
                                    .getBoolean("profile.need_to_push_height", false)
                    ) {
                        // Failures inside this call are caught there and never reach OnSyncError.
                        putUserHeightAsBodyMetric(userMapper.getCurrentUser())
                    }

                    syncBus.publishSyncFinished(CommonSyncTimestampTracker.Options.BODYMETRIC)
                    OnSuccessLogTime<Any>(singleSubscriber, "bodymetric sync task finished").call()
                } catch (throwable: Throwable) {
                    OnSyncError(singleSubscriber).call(throwable)
                }
            }
        }
    }

    private suspend fun putUserHeightAsBodyMetric(user: User) {
        // Builds a "height" metric for the user from the height value as a float, noon of
        // lastModified, and the unit's initial.
        val bodyMetric = with(bodyMetricMapper) {
            BodyMetric(
                    user.userId,
                    "height",
                    user.height.value.toFloat(),
                    user.lastModified.noon(),
                    user.height.unit.initial,
                    true
            )
        }
        try {
            val response = bodyMetricRequester.postBodyMetric(bodyMetric)
            // The flag is cleared only on a successful response, so a rejected post leaves it set
            // for the next sync.
            if (response.isSuccessful) {
                VelratoAppBase.Companion.getPreferences().setBoolean("profile.need_to_push_height", false)
            }
        } catch (throwable: Throwable) {
            // Recorded and not rethrown, so the sync continues to publish finished.
            Logger.recordException(throwable)
        }
    }
}
