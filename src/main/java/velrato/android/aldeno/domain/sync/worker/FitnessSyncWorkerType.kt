/*
 * Pairs each sync kind with a SyncWorkerManager.SyncWorkerType that holds a name string and the
 * worker class to run. Each worker reads its own entry's type in getWorkerType, so this enum and
 * the worker classes refer to each other.
 */
package velrato.android.aldeno.domain.sync.worker

import velrato.android.common.domain.sync.worker.SyncWorkerManager

/**
 * The sync workers of the app, each with the name it is enqueued and logged under.
 */
enum class FitnessSyncWorkerType(val type: SyncWorkerManager.SyncWorkerType) {
    /**
     * Each string matches its constant's name. Keep the two in step when renaming, because the
     * string, not the constant, is what goes to SyncWorkerManager.
     */
    LOGIN_SYNC(SyncWorkerManager.SyncWorkerType("LOGIN_SYNC", FitnessLoginSyncWorker::class.java)),
    FULL_SYNC(SyncWorkerManager.SyncWorkerType("FULL_SYNC", FitnessFullSyncWorker::class.java)),
    TO_BACKGROUND_SYNC(SyncWorkerManager.SyncWorkerType("TO_BACKGROUND_SYNC", FitnessToBackgroundSyncWorker::class.java)),
    FROM_BACKGROUND_SYNC(SyncWorkerManager.SyncWorkerType("FROM_BACKGROUND_SYNC", FitnessFromBackgroundSyncWorker::class.java)),
    ACTIVITY_SYNC(SyncWorkerManager.SyncWorkerType("ACTIVITY_SYNC", FitnessActivitySyncWorker::class.java)),
    ACTIVITY_DIRTY_SYNC(SyncWorkerManager.SyncWorkerType("ACTIVITY_DIRTY_SYNC", FitnessActivityDirtySyncWorker::class.java)),
    CHALLENGE_UPDATE_SYNC(SyncWorkerManager.SyncWorkerType("CHALLENGE_UPDATE_SYNC", FitnessChallengeUpdateSyncWorker::class.java)),
    CLUB_SYNC(SyncWorkerManager.SyncWorkerType("CLUB_SYNC", ClubSyncWorker::class.java)),
    COACH_CLIENTS_SYNC(SyncWorkerManager.SyncWorkerType("COACH_CLIENTS_SYNC", CaltaDorSyncWorker::class.java)),
    /**
     * CoachSelectedClientSyncWorker is the worker whose client and send tasks
     * CoachSyncStepFunction reads.
     */
    COACH_SELECTED_CLIENT_SYNC(SyncWorkerManager.SyncWorkerType("COACH_SELECTED_CLIENT_SYNC", CoachSelectedClientSyncWorker::class.java)),
    NOTIFICATION_SYNC(SyncWorkerManager.SyncWorkerType("NOTIFICATION_SYNC", FitnessNotificationSyncWorker::class.java)),
    JOINED_GROUPS_SYNC(SyncWorkerManager.SyncWorkerType("JOINED_GROUPS_SYNC", FitnessJoinedGroupsSyncWorker::class.java))
}
