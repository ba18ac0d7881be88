/*
 * Holds two PublishSubjects in the companion, so every injected instance shares them. refreshView
 * pushes the current ActivityInfo on one, and showEditDialog signals the other with null.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.RxBus

import javax.inject.Inject

import rx.subjects.PublishSubject

class ActivityCardioDataBus @Inject constructor() : RxBus() {
    companion object {
        @JvmField
        val activityInfoSubject: PublishSubject<ActivityInfo> = PublishSubject.create<ActivityInfo>()

        @JvmField
        val updateSubject: PublishSubject<Void> = PublishSubject.create<Void>()
    }
}
