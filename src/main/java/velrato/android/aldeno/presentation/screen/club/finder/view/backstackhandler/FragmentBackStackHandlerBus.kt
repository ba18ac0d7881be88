/*
 * Wraps the onBackStackPopped subject for subscribers; the subject lives in the companion, so
 * every instance hands out subscriptions to the same stream.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler

import velrato.android.common.data.RxBus
import velrato.android.common.extensions.subscribeSubject

import javax.inject.Inject

import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

class FragmentBackStackHandlerBus @Inject constructor() : RxBus() {

    companion object {
        val onBackStackPopped: PublishSubject<Unit> = PublishSubject.create()
    }

    fun subscribeToBackStackPopped(action: Action1<Unit>): Subscription {
        return onBackStackPopped.subscribe(action)
    }

}
