/*
 * Declares the publish and subscribe calls that link a JStyle watch service with its screens, and
 * each device subclass backs them with its own streams. The two post methods only forward to the
 * abstract publishers. subscribe is the helper that subclasses use to hand out subscriptions that
 * deliver on the main thread.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDay
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * The events between a JStyle watch service and the screens: connect requests, the decoded
 * activity of each day, heart rate, the end of the packet queue and the disconnect. Each device
 * supplies its own streams.
 */
abstract class JStyleServiceBus {

    abstract fun requestConnect()

    abstract fun publishActivityForDay(activityForDay: ActivityForDay)

    abstract fun publishDetailedActivityForDay(detailedActivityForDay: DetailedActivityForDay)

    abstract fun publishDisconnect()

    abstract fun publishPacketQueueEmpty()

    abstract fun publishHeartRate(heartRate: Int?)

    abstract fun clearPacketQueue()

    abstract fun subscribeActivityForDay(action: Action1<ActivityForDay>): Subscription

    abstract fun subscribeDetailedActivityForDay(action: Action1<DetailedActivityForDay>): Subscription

    /**
     * The star type means the listener cannot rely on the type of the event's value.
     */
    abstract fun subscribePacketQueueEmpty(action: Action1<*>): Subscription

    /** A queued packet is being written; [packetsLeft] more wait behind it. */
    open fun publishSyncProgress(packetsLeft: Int) {}

    /** The watch dropped the link before a sync ended. */
    fun postDisconnected() {
        publishDisconnect()
    }

    /** A sync ended: every queued packet was answered, so listeners refresh their state. */
    fun postSyncFinished() {
        publishPacketQueueEmpty()
    }

    /** Delivers the stream's events to the action on the main thread. */
    fun <T> subscribe(observable: Observable<T>, action: Action1<in T>?): Subscription {
        // observeOn moves delivery to the main thread, so an action may touch views whatever
        // thread published the event.
        return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action)
    }
}
