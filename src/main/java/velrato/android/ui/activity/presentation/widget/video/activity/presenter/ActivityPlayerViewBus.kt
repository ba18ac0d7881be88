/*
 * Publishes activity info to subscribers through a subject held in the companion object, so every
 * instance of the bus shares the same stream.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

class ActivityPlayerViewBus @Inject constructor() : RxBus() {

    fun publishInfo(info: ActivityInfo) {
        infoSubject.onNext(info)
    }

    companion object {

        /**
         * A PublishSubject replays nothing, so a subscriber only receives info published after it
         * subscribes.
         */
        @JvmField
        val infoSubject: PublishSubject<ActivityInfo> = PublishSubject.create<ActivityInfo>()
        @JvmField
        val eventSubject: PublishSubject<Void> = PublishSubject.create<Void>()
        @JvmField
        val signalSubject: PublishSubject<Void> = PublishSubject.create<Void>()
    }

}
