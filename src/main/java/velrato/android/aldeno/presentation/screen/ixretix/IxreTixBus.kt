/*
 * Shares one query-string PublishSubject across all instances; subscribers receive only queries
 * emitted after they subscribe.
 */
package velrato.android.aldeno.presentation.screen.ixretix

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class IxreTixBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val sOnQueryChangedObservable = PublishSubject.create<String>()
    }
}
