/*
 * Shares profile header items and bitmaps between profile screens through process-wide subjects,
 * and routes subscriptions through the RxBus error-logging helper.
 */
package velrato.android.aldeno.presentation.screen.profile

import rx.Subscription
import rx.functions.Action1
import android.graphics.Bitmap
import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import javax.inject.Inject
import rx.subjects.PublishSubject

class UserProfileBus @Inject constructor() : RxBus() {

    fun subscribe(observable: PublishSubject<*>, action: Action1<*>): Subscription =
        subscribeWithErrorLog(observable, action)

    /**
     * Each companion subject is a single shared instance. A PublishSubject replays nothing, so
     * only subscribers present at emission time receive a value.
     */
    companion object {
        val headerItemSubject = PublishSubject.create<UserProfileHeaderItem>()
        val bitmapSubject = PublishSubject.create<Bitmap>()
        val headerItemUpdateSubject = PublishSubject.create<UserProfileHeaderItem>()
    }
}
