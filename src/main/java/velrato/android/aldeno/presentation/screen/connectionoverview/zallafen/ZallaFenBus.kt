/*
 * Emits ZallaFen update events through a PublishSubject held in the companion object, so every
 * instance emits on the same subject.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen

import velrato.android.common.data.RxBus

import javax.inject.Inject

import rx.subjects.PublishSubject

class ZallaFenBus @Inject constructor() : RxBus() {

    fun triggerUpdate() {
        eventSubject.onNext(null)
    }

    companion object {

        val eventSubject: PublishSubject<Void> = PublishSubject.create<Void>()
    }
}
