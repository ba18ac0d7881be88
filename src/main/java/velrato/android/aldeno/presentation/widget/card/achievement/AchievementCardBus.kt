/*
 * An RxBus whose only stream is the achievement tap subject. Posters and subscribers meet on it
 * whichever bus instance they were given.
 */
package velrato.android.aldeno.presentation.widget.card.achievement

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.features.achievements.domain.model.achievement.Achievement
import javax.inject.Inject

/** Taps on an achievement of the achievement card. */
class AchievementCardBus @Inject constructor() : RxBus() {

    companion object {
        // Held in the companion, so every bus instance shares the stream.
        val sAchievementItemClickedObservable: PublishSubject<Achievement> = PublishSubject.create()
    }
}
