package velrato.android.aldeno.presentation.widget.weekschedule.model

import rx.functions.Action1
import rx.Subscription
import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class WeekDiaryBus @Inject constructor() : RxBus() {

    fun <T> subscribe(observable: PublishSubject<T>, action: Action1<in T>): Subscription =
        subscribeWithErrorLog(observable, action)


    companion object {

        /**
         * Shared across all bus instances, so a single emission reaches every subscriber
         * regardless of which instance was injected.
         */
        @JvmField
        val updateSubject: PublishSubject<Void> = PublishSubject.create()
    }
}
