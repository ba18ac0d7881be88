/*
 * Event bus for the ZallaFenGo service, backed by RxJava PublishSubjects. Each publish method
 * pushes a value or a bare signal into a subject, and each subscribe method registers an action on
 * one subject. The subjects live in the companion object, so all instances share them.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleServiceBus
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

class ZallaFenGoServiceBus @Inject constructor() : JStyleServiceBus() {

    /**
     * These are static, so events published through any bus instance reach subscribers registered
     * through any other. A PublishSubject only delivers to subscribers attached when the event is
     * emitted.
     */
    companion object {
        /**
         * The Void subjects carry pure signals, and their publishers emit null.
         */
        val connectRequestSubject = PublishSubject.create<Void>()
        val disconnectSubject = PublishSubject.create<Void>()
        val heartRateSubject = PublishSubject.create<Int?>()
        val activityForDaySubject = PublishSubject.create<ActivityForDay>()
        val detailedActivityForDaySubject = PublishSubject.create<DetailedActivityForDay>()
        val packetQueueEmptySubject = PublishSubject.create<Void>()
        val syncProgressSubject = PublishSubject.create<Int>()
    }

    override fun requestConnect() {
        connectRequestSubject.onNext(null)
    }

    override fun publishActivityForDay(activityForDay: ActivityForDay) {
        activityForDaySubject.onNext(activityForDay)
    }

    override fun publishDetailedActivityForDay(
        detailedActivityForDay: DetailedActivityForDay,
    ) {
        detailedActivityForDaySubject.onNext(detailedActivityForDay)
    }

    override fun publishDisconnect() {
        disconnectSubject.onNext(null)
    }

    override fun publishPacketQueueEmpty() {
        packetQueueEmptySubject.onNext(null)
    }

    /**
     * Emits the number of packets still left to process, not a percentage.
     */
    override fun publishSyncProgress(packetsLeft: Int) {
        syncProgressSubject.onNext(packetsLeft)
    }

    override fun publishHeartRate(heartRate: Int?) {
        heartRateSubject.onNext(heartRate)
    }

    /**
     * Sends the same signal as publishPacketQueueEmpty, so subscribers cannot tell the two calls
     * apart.
     */
    override fun clearPacketQueue() {
        packetQueueEmptySubject.onNext(null)
    }

    override fun subscribeActivityForDay(action: Action1<ActivityForDay>): Subscription {
        return subscribe(activityForDaySubject, action)
    }

    override fun subscribeDetailedActivityForDay(
        action: Action1<DetailedActivityForDay>,
    ): Subscription {
        return subscribe(detailedActivityForDaySubject, action)
    }

    /**
     * The wildcard action is cast so it can subscribe to the Void subject.
     */
    override fun subscribePacketQueueEmpty(action: Action1<*>): Subscription {
        return subscribe(packetQueueEmptySubject, action as Action1<in Void>?)
    }
}
