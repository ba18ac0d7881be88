/*
 * Two process-wide PublishSubjects of Int, shared through the companion, that deliver each value
 * only to subscribers present when it is emitted.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail

import velrato.android.common.data.RxBus
import javax.inject.Inject
import rx.subjects.PublishSubject

class StreamItemDetailBus @Inject constructor() : RxBus() {
    companion object {
        val eventSubject: PublishSubject<Int> = PublishSubject.create<Int>()
        val secondEventSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    }
}
