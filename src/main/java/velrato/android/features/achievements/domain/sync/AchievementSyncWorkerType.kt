/*
 * Ties the ACHIEVEMENT_SYNC type name to AchievementSyncWorker for SyncWorkerManager.
 */
package velrato.android.features.achievements.domain.sync

import velrato.android.common.domain.sync.worker.SyncWorkerManager

/** The sync workers of the achievements feature. */
enum class AchievementSyncWorkerType(val type: SyncWorkerManager.SyncWorkerType) {
    ACHIEVEMENT_SYNC(SyncWorkerManager.SyncWorkerType("ACHIEVEMENT_SYNC", AchievementSyncWorker::class.java))
}
