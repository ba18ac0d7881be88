package velrato.android.common.domain.sync

import velrato.android.common.data.RxBus
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.logging.Logger
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * An implementation for RxBus. Use this to publish/receive (app-wide) sync events.
 */
class SyncBus
@Inject
constructor() : RxBus() {

    /**
     * Publishes a sync finished event for the given sync option.
     */
    fun publishSyncFinished(syncOption: SyncOptions) {
        Logger.logWithTag(syncOption.toString() + " sync finished event sent", "SyncBus")
        // Only subscribers attached before this call receive the event; a PublishSubject replays
        // nothing.
        syncFinishedSubject.onNext(syncOption)
    }

    fun publish(syncOption: SyncOptions) = publishSyncFinished(syncOption)

    /**
     * Publishes a failed sync; errors that are not HTTP errors are published as null.
     */
    fun publishHttpError(error: HttpError?) {
        httpErrorSubject.onNext(error)
    }

    fun publishNoConnectionError() {
        noConnectionErrorSubject.onNext(null)
    }

    fun publishSyncStarted() {
        syncStartedSubject.onNext(null)
    }

    fun subscribe(action: OnSyncFinishedAction): Subscription = subscribeSyncFinished(action)

    /**
     * Subscribes the given action to http errors.
     */
    fun subscribeHttpError(action: Action1<HttpError>): Subscription {
        return subscribeWithErrorLog(httpErrorSubject, action)
    }

    /**
     * Subscribes the given action to no connection errors.
     */
    fun subscribeNoConnectionError(action: Action1<Void>): Subscription {
        return subscribeWithErrorLog(noConnectionErrorSubject, action)
    }

    /**
     * Subscribes the given action to sync finished events.
     * @see .publishSyncFinished
     */
    fun subscribeSyncFinished(action: OnSyncFinishedAction): Subscription {
        // The action filters events itself and runs only for its own sync option.
        return subscribeWithErrorLog(syncFinishedSubject, action)
    }

    fun onSyncFinished(action: Action1<*>): Subscription = subscribeWithErrorLog(syncFinishedSubject, action)

    /** A sync that ended in an HTTP error (or null for any other error). */
    fun onSyncFailed(action: Action1<*>): Subscription = subscribeWithErrorLog(httpErrorSubject, action)

    fun onSyncStarted(onNext: (Void?) -> Unit): Subscription = subscribe(syncStartedSubject, onNext)

    fun register(observable: PublishSubject<*>, action: Action1<*>): Subscription = subscribeWithErrorLog(observable, action)

    companion object {
        /**
         * Subjects live in the companion object, so every injected SyncBus instance shares the
         * same event streams.
         */
        private val syncFinishedSubject: PublishSubject<SyncOptions> = PublishSubject.create()
        private val httpErrorSubject: PublishSubject<HttpError?> = PublishSubject.create()
        private val noConnectionErrorSubject: PublishSubject<Void?> = PublishSubject.create()
        private val syncStartedSubject: PublishSubject<Void?> = PublishSubject.create()
        private val syncCancelledSubject: PublishSubject<Void?> = PublishSubject.create()

        /** A sync that was cancelled before it finished. */
        val sCancelSyncObservable: PublishSubject<Void?>
            get() = syncCancelledSubject

        /** A sync the server did not allow yet (time limit or high load). */
        val sNotAllowedToSyncObservable: PublishSubject<Void?> = PublishSubject.create()
    }
}
