/*
 * Wraps the suspending training-session sync calls in RxJava Singles so they can run as a sync
 * task; each public method logs, delegates to the injected TrainingSessionsSync and emits once the
 * delegate returns.
 */
package velrato.android.activity_core.trainingsessions.sync

import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import rx.Single

class TrainingSessionSyncTask @Inject constructor() : SyncTask() {

    @Inject
    internal lateinit var trainingSessionsSync: TrainingSessionsSync

    fun sendUpdated(): Single<Number> {
        return executeAsSingle {
            Logger.logWithLoggerTag("Run TrainingSession sync, sending Updated")
            trainingSessionsSync.sendUpdated()
        }
    }

    override fun sync(): Single<Number> {
        return executeAsSingle {
            Logger.logWithLoggerTag("Run TrainingSession sync task")
            trainingSessionsSync.sync()
        }
    }

    // Runs the suspending work on subscription and emits once it has finished.
    private fun executeAsSingle(function: suspend () -> Unit): Single<Number> {
        return Single.create<Number> { subscriber ->
            runBlocking { function() }
            // The emitted value is always 0; it signals completion, not a count.
            subscriber.onSuccess(0)
        }
    }
}
