/*
 * A base coroutine worker that runs one guarded sync pass on the IO dispatcher. doWork first calls
 * prepareSync and then checks, in order, network, timing and account state, and optionally server
 * load. Any failing check returns a failure Result that carries a SyncFailure reason. When every
 * check passes, it stores the start time, runs the subclass's Single, calls onAfterSync and ends
 * in finishSync, which publishes completion and stores the finish time. The lateinit injected
 * fields must be set before doWork runs, or the first access throws.
 */
package velrato.android.common.domain.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.healthstatus.ApiServerStatusApiClient
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.runSingleAsync
import velrato.android.logging.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single

abstract class SyncWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /** Each SyncWorker should support a NetworkDetector.  */
    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var apiClient: RetrofitApiClient

    /**
     * Used only for log lines and failure messages; the queue name comes from SyncWorkerManager.
     */
    protected abstract fun getWorkerType(): SyncWorkerManager.SyncWorkerType

    /**
     * Will be called before we do anything else.
     */
    protected abstract fun prepareSync()

    /**
     * Anything thrown while building or running this Single is caught in doWork and turned into an
     * EXCEPTION failure.
     */
    protected abstract fun createSyncSingle(): Single<Number>

    /**
     * Override to do any final actions after the sync single has completed.
     */
    protected open suspend fun onAfterSync() {}

    /**
     * Whether or not sync is currently allowed by the app.
     * @return whether sync is allowed
     */
    protected open fun isSyncAllowed(): Boolean {
        return true
    }

    /**
     * The default of true skips the status request entirely; a subclass returns false to turn on
     * the high-load gate.
     */
    protected open fun shouldSkipHighLoadCheck(): Boolean = true

    suspend override fun doWork(): Result {
        // The if/else chain is the last expression of this block, so the Result of whichever
        // branch runs becomes the worker's result.
        return withContext(Dispatchers.IO) {
            prepareSync()

            // Network comes first so no work or status request starts offline. The high-load check
            // comes last because it is the only gate that makes a request, and the && stops it
            // from running when shouldSkipHighLoadCheck returns true.
            if (!networkDetector.isConnected()) {
                handleSyncFailure(this@SyncWorker, SyncFailure(SyncFailure.Type.NO_NETWORK))
            } else if (!shouldTriggerAutoSync()) {
                handleSyncFailure(this@SyncWorker, SyncFailure(SyncFailure.Type.TIME_LIMIT))
            } else if (!shouldSkipHighLoadCheck() && isServerUnderHighLoad(this@SyncWorker)) {
                handleSyncFailure(this@SyncWorker, SyncFailure(SyncFailure.Type.HIGH_LOAD))
            } else {
                try {
                    Logger.logWithLoggerTag("----------START-SYNC-" + getWorkerType().workerClass + "---------")
                    val now = Timestamp.Factory.now()
                    // This is stored before the Single runs so that a concurrent worker sees a
                    // start within the last minute and shouldTriggerAutoSync holds it back.
                    VelratoAppBase.prefs.saveLong("timestamp_last_sync_started", now.toMillis())
                    val singleResponse = createSyncSingle()
                    runSingleAsync(singleResponse)
                    onAfterSync()
                    finishSync()
                } catch (error: Throwable) {
                    // For an error that is not an HttpError, the safe cast yields null and null is
                    // published.
                    syncBus.publishHttpError(error as? HttpError)
                    // The finish time is stored even on failure, so the last finish is at or after
                    // the last start and the next worker is not held by the one-minute window.
                    CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.SYNC, Timestamp.Factory.now())
                    Logger.logWithLoggerTag("----------SYNC ENCOUNTERED AN ERROR----------")
                    // The reason is EXCEPTION and the message is the error's message, or empty
                    // when it has none.
                    ListenableWorker.Result.failure(SyncFailure(error).data.value)
                }
            }
        }
    }

    /**
     * Publishes the finished event before storing the timestamp, then reports success.
     */
    internal open fun finishSync(): Result {
        syncBus.publishSyncFinished(CommonSyncTimestampTracker.Options.SYNC)

        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.SYNC, Timestamp.Factory.now())
        Logger.logWithLoggerTag("----------END-SYNC----------")
        return Result.success()
    }

    /**
     * Example: a start 30 s ago with the last finish before it means a sync is in progress, so the
     * result is false. A start 90 s ago, or a finish at or after the start, falls through to
     * isSyncAllowed, then to the login and account-error checks. With no stored start, the default
     * of 0 reads as long ago.
     */
    internal open fun shouldTriggerAutoSync(): Boolean {
        var result = false
        val lastSyncFinished = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.SYNC)
        val lastSyncStarted = Timestamp.Factory.fromMillis(VelratoAppBase.prefs.getLong("timestamp_last_sync_started", 0))
        val isCurrentlySyncing = (System.currentTimeMillis() - lastSyncStarted.toMillis()) < TimeUnit.MINUTES.toMillis(1)

        if (!isCurrentlySyncing || lastSyncFinished.toMillis() >= lastSyncStarted.toMillis()) {
            result = isSyncAllowed()

            if (result) {
                // Don't sync unless all these constraints are satisfied
                val hasNetworkConnectivity = VelratoAppBase.prefs.isLoggedIn()
                var accountError = false

                result = if (!hasNetworkConnectivity) {
                    Logger.logWithTag("triggerAutoSync: " + "NO: not registered", null)
                    false
                } else {
                    Logger.logWithTag("triggerAutoSync: " + "have network connectivity", null)
                    // A stored true under this key blocks the sync, and the flag is logged below.
                    accountError = VelratoAppBase.prefs.getBoolean("acount_error")
                    if (!accountError) {
                        Logger.logWithTag("triggerAutoSync: " + "account error flag not set", null)
                    }
                    !accountError
                }
                if (accountError) {
                    Logger.logWithTag("triggerAutoSync: " + "NO: account-error flag was set", null)
                }
            }
        }
        return result
    }

    companion object {
        /** The status a sync step emits when it succeeded without a request (HTTP 200 OK). */
        const val SYNC_STEP_SUCCESS_HTTP_OK = 200

        /**
         * Logs per reason. NO_NETWORK publishes a no-connection event, while TIME_LIMIT and
         * HIGH_LOAD publish sync-started, and only HIGH_LOAD also records a
         * SyncCancelledException. The returned failure carries the reason with an empty message.
         */
        private fun handleSyncFailure(worker: SyncWorker, failure: SyncFailure): ListenableWorker.Result {
            when (failure.reason) {
                SyncFailure.Type.NO_NETWORK -> {
                    Logger.logWithLoggerTag("----------" + "NO NETWORK TO SYNC: " + worker.getWorkerType().name + "----------")
                    worker.syncBus.publishNoConnectionError()
                }
                SyncFailure.Type.TIME_LIMIT -> {
                    Logger.logWithLoggerTag("----------" + "NOT ALLOWED TO SYNC: " + worker.getWorkerType().name + "----------")
                    worker.syncBus.publishSyncStarted()
                }
                SyncFailure.Type.HIGH_LOAD -> {
                    Logger.logWithLoggerTag("----------" + "NOT ALLOWED TO SYNC BECAUSE OF HIGH SERVER LOAD: " + worker.getWorkerType().name + "----------")
                    worker.syncBus.publishSyncStarted()
                    Logger.recordException(SyncCancelledException("${worker.getWorkerType().name} was cancelled for reason: ${failure.reason.technicalName}"))
                }
                else -> Logger.logWithLoggerTag("----------SYNC FAILED----------")
            }
            return ListenableWorker.Result.failure(failure.data.value)
        }

        /**
         * Any response that is not successful, or any thrown error such as a timeout, makes this
         * return true, so the sync is refused.
         */
        private suspend fun isServerUnderHighLoad(worker: SyncWorker): Boolean {
            return try {
                val apiStatusClient: ApiServerStatusApiClient = worker.apiClient.apiServerStatus
                val statusResponse = apiStatusClient.getApiServerStatus()
                !statusResponse.isSuccessful
            } catch (e: Throwable) {
                // Treat an unreachable status endpoint as high load.
                true
            }
        }
    }

    /**
     * Carries a failure reason and message through WorkManager Data. The Data constructor restores
     * what data produced, and a missing or unknown reason comes back as EXCEPTION.
     */
    class SyncFailure {
        enum class Type(val technicalName: String) {
            NO_NETWORK("no_network"),
            TIME_LIMIT("time_limit"),
            HIGH_LOAD("high_load"),
            EXCEPTION("exception");

            companion object {
                /**
                 * Returns the type with the given technical name, or [EXCEPTION] if none matches.
                 */
                @JvmStatic
                fun fromString(technicalName: String): Type {
                    // Example: "time_limit" gives TIME_LIMIT, while "" or "timeout" gives
                    // EXCEPTION.
                    return values().firstOrNull { it.technicalName == technicalName } ?: EXCEPTION
                }
            }
        }

        /**
         * Every constructor assigns both lateinit fields, so building data never reads an
         * uninitialized property.
         */
        lateinit var reason: Type
        private lateinit var message: String

        /**
         * Built once, on first access; if reason is reassigned afterwards, the existing Data still
         * holds the old value.
         */
        val data: Lazy<Data> = lazy {
            val builder = Data.Builder()
                .putString("reason", reason.technicalName)
            builder.putString("message", message).build()
        }

        constructor(reason: Type) {
            this.reason = reason
            message = ""
        }

        constructor(e: Throwable) {
            reason = Type.EXCEPTION
            message = e.message ?: ""
        }

        constructor(data: Data) {
            // A missing key becomes "", which fromString maps to EXCEPTION.
            reason = Type.fromString(data.getString("reason") ?: "")
            message = data.getString("message") ?: ""
        }
    }

    /**
     * Only recorded through Logger in the high-load branch; it is never thrown here.
     */
    class SyncCancelledException(message: String): Throwable(message)
}
