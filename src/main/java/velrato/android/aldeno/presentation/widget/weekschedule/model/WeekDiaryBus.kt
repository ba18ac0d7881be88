/*
 * Injectable RxBus subclass holding one static PublishSubject of Void, shared by all instances and
 * visible to Java as a field.
 */
package velrato.android.aldeno.presentation.widget.weekschedule.model

import velrato.android.common.data.RxBus
import rx.subjects.PublishSubject
import javax.inject.Inject

class WeekDiaryBus @Inject constructor() : RxBus() {


    companion object {

        @JvmField
        val updateSubject: PublishSubject<Void> = PublishSubject.create()
    }
}
