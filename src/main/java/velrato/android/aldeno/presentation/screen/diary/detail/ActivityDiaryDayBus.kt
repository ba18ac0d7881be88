/*
 * Event bus for the diary day screen; its companion holds one PublishSubject of Timestamps that
 * every bus instance shares.
 */
package velrato.android.aldeno.presentation.screen.diary.detail

import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import rx.subjects.PublishSubject

class ActivityDiaryDayBus @Inject constructor() : RxBus() {

    companion object {
        val timestampSubject = PublishSubject.create<Timestamp>()
    }
}
