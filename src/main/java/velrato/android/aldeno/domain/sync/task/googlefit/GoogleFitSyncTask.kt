/*
 * Wraps the step-history load of the activity interactor as a sync task and, once that load
 * succeeds, announces a finished ACTIVITY sync on the sync bus.
 */
package velrato.android.aldeno.domain.sync.task.googlefit

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.aldeno.domain.googlefit.GoogleFitActivityInteractor
import javax.inject.Inject
import rx.Single

/**
 * Imports the activities and steps recorded in Google Fit; without an enabled connection it
 * finishes with 0. Screens showing activities hear of the import through the sync bus.
 */
class GoogleFitSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var googleFitActivityInteractor: GoogleFitActivityInteractor
    @Inject lateinit var syncBus: SyncBus

    override fun sync(): Single<Number> {
        // Single.defer calls loadStepsHistory only when the result is subscribed, so each
        // subscription starts its own load; the bus message is published on success only, never
        // after an error.
        return Single.defer { googleFitActivityInteractor.loadStepsHistory() }
            .doOnSuccess { syncBus.publishSyncFinished(CommonSyncTimestampTracker.Options.ACTIVITY) }
    }

    /**
     * Returns the same deferred single as sync(); nothing runs until a caller subscribes to it.
     */
    fun execute(): Single<Number> = sync()

    fun executeAsSingle(): Single<Number> = sync()
}
