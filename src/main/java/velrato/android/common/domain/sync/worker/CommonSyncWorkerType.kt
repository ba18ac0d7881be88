/*
 * Each entry wraps a SyncWorkerType made of a name and the worker class it runs.
 */
package velrato.android.common.domain.sync.worker

/**
 * The sync workers of the common code.
 */
enum class CommonSyncWorkerType(val type: SyncWorkerManager.SyncWorkerType) {
    IAB_PAYMENT_SYNC(SyncWorkerManager.SyncWorkerType("IAB_PAYMENT_SYNC", IABPaymentSyncWorker::class.java))
}
