/*
 * An injectable event bus whose companion PublishSubject of Timestamp values is shared by every
 * instance and emits only to current subscribers.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page

import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject
import rx.subjects.PublishSubject

class ActivityCalendarPageBus @Inject constructor() : RxBus() {

    companion object {
        val pageSubject: PublishSubject<Timestamp> = PublishSubject.create()
    }
}
