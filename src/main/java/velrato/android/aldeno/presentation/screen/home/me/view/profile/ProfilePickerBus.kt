/*
 * Holds two shared subjects and a subscribe helper that attaches an action through the base bus's
 * error-logging subscription.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.profile

import android.graphics.Bitmap
import velrato.android.common.data.RxBus
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Carries the profile picture events: a click on the picture (asks for the pick options) and the
 * newly picked picture. The subjects are shared, so every injected instance sees every event.
 */
class ProfilePickerBus @Inject constructor() : RxBus() {

    /**
     * The parameter types are star-projected, so the compiler does not check that the action fits
     * the subject. Always pair each subject with an action for its element type.
     */
    fun subscribe(observable: PublishSubject<*>, action: Action1<*>): Subscription =
        subscribeWithErrorLog(observable, action)

    companion object {
        // Its element type is Void, so subscribers receive no payload, only the fact that a click
        // happened.
        @JvmField
        val sProfileImageClickedObservable: PublishSubject<Void> = PublishSubject.create()

        @JvmField
        val sNewProfileImagePickedObservable: PublishSubject<Bitmap> = PublishSubject.create()
    }
}
