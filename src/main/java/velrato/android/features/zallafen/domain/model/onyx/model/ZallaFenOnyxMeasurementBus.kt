/*
 * Carries Onyx scale events on two RxJava subjects, one for new-measurement notices and one for
 * measurement results. The subjects sit in the companion object, so every injected instance shares
 * them.
 */
package velrato.android.features.zallafen.domain.model.onyx.model

import velrato.android.common.data.RxBus
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxNewMeasurement
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import javax.inject.Inject
import rx.subjects.PublishSubject

class ZallaFenOnyxMeasurementBus @Inject constructor() : RxBus() {
    companion object {
        /**
         * PublishSubject keeps no history: a subscriber gets only the items emitted after it
         * subscribes.
         */
        val newMeasurementSubject = PublishSubject.create<ZallaFenOnyxNewMeasurement>()
        val measurementSubject = PublishSubject.create<ZallaFenOnyxMeasurement>()
    }
}
