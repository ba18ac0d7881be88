/*
 * Handles a click in one of two ways, chosen by mode. Mode 0 asks the presenter's navigator to
 * open the diary for the moment of the click. Any other mode emits on the shared WeekDiaryBus
 * update subject.
 */
package aldeno.weekschedule

import android.view.View

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.android.aldeno.presentation.widget.weekschedule.view.WeekDiaryWidget

class WeekDiaryClickListener(val widget: WeekDiaryWidget, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val navigator: Navigator = widget.presenter.navigator
                val today: Timestamp = Timestamp.now()
                navigator.openDiaryForDay(today)
            }
            else -> {
                val bus: WeekDiaryBus = widget.presenter.bus
                // updateSubject is reached through the class, not the bus instance, so the
                // emission goes to every subscriber of that one subject.
                WeekDiaryBus.updateSubject.onNext(null)
            }
        }
    }
}
