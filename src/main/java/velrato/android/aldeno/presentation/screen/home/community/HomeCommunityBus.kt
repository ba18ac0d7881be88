/*
 * Gives the community screen a way to subscribe to stream content type changes, routed through the
 * error-logging subscribe of the base bus.
 */
package velrato.android.aldeno.presentation.screen.home.community

import velrato.android.common.data.RxBus
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Tells the community screen that another stream content type was chosen.
 */
class HomeCommunityBus @Inject constructor() : RxBus() {

    /**
     * Wraps subscribeWithErrorLog with a typed signature, so the action must accept the subject's
     * element type.
     */
    fun <T> subscribe(observable: PublishSubject<T>, action: Action1<T>): Subscription =
        subscribeWithErrorLog(observable, action)

    companion object {
        /** Shared by every bus instance, so a choice made in the stream header reaches the screen. */
        @JvmField
        val sStreamContentTypeChangedObservable: PublishSubject<SocialUpdateRequester.ContentType> =
            PublishSubject.create()
    }
}
