/*
 * There is only one entry, so every sync worker is enqueued under the name "sync".
 */
package velrato.android.common.domain.sync.worker

/**
 * The unique WorkManager queue a sync worker is enqueued in.
 */
enum class SyncType(val type: String) {
    DEFAULT("sync")
}
