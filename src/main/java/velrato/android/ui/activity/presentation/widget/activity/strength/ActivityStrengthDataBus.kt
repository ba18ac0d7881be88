package velrato.android.ui.activity.presentation.widget.activity.strength

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.RxBus

import javax.inject.Inject

import rx.subjects.PublishSubject

class ActivityStrengthDataBus @Inject constructor() : RxBus() {
    companion object {

        init {
            // This subject is created but never kept
            PublishSubject.create<Any>()
        }

        /**
         * One subject shared by every instance; any subscriber receives each activity info pushed
         * from the main stat click.
         */
        @JvmField
        val activityInfoBus = PublishSubject.create<ActivityInfo>()
    }
}
