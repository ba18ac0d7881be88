/*
 * Injectable RxBus subclass whose companion object holds one shared PublishSubject of Void, which
 * carries deeplink signals with no payload to the subscribers attached at that moment.
 */
package velrato.android.aldeno.presentation.navigation

import rx.functions.Action1
import rx.Subscription
import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Publishes deeplink events to the screens that subscribe to it.
 */
class DeeplinkBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val events = PublishSubject.create<Void>()
    }
}
