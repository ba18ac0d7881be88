/*
 * Runs the achievement sync as one RxJava Single that first checks whether achievements are
 * allowed for the user. If they are, it downloads achievement definitions and then instances. It
 * emits 0L both after a finished sync and after a skip, while an error from either download goes
 * to OnSyncError instead of onSuccess.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single

class AchievementSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    @Inject
    lateinit var downloadAchievementDefinitions: DownloadAchievementDefinitions

    @Inject
    lateinit var downloadAchievementInstances: DownloadAchievementInstances

    override fun sync(): Single<Number> {
        return Single.create<Number> { subscriber ->
            val isAchievementsAllowed = !(syncPermissionInteractor.userDetails.isClubMember()
                    && !syncPermissionInteractor.clubFeatures.isFeatureEnabled(ClubFeatureOption.ACTIVITY_CALENDAR))
            // Achievements are skipped only for a club member whose club lacks the
            // ACTIVITY_CALENDAR feature; a user who is not a club member always syncs.
            if (isAchievementsAllowed) {
                // runBlocking holds the subscribing thread until the downloads end; they run in
                // sequence, so a failure in definitions stops instances from being fetched.
                val failed = runBlocking {
                    try {
                        Logger.logWithLoggerTag("Run achievement sync task")
                        downloadAchievementDefinitions.download()
                        downloadAchievementInstances.download()
                        false
                    } catch (e: Throwable) {
                        // Errors go to OnSyncError, which gives the task's one result.
                        OnSyncError(subscriber).call(e)
                        true
                    }
                }
                // Returning here keeps onSuccess from firing after the error was already reported.
                if (failed) return@create
                Logger.logWithLoggerTag("Run achievement sync task finished")
            } else {
                Logger.logWithLoggerTag("Run achievement sync task -- SKIPPED")
            }
            subscriber.onSuccess(0L)
        }
    }
}
