/*
 * Event bus for the achievements screen that carries grid item clicks to the presenter.
 */
package velrato.android.features.achievements.presentation

import velrato.android.common.data.RxBus
import velrato.android.features.achievements.domain.model.achievement.Achievement
import rx.subjects.PublishSubject
import javax.inject.Inject

class AchievementBus @Inject constructor() : RxBus() {

    companion object {
        /**
         * Static, so every bus instance shares this one subject.
         */
        @JvmField
        val achievementItemClickedObservable: PublishSubject<Achievement> = PublishSubject.create()
    }
}
