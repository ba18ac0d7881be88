/*
 * Carries taps on group cards of the group overview through a single stream in the companion
 * object. Subscribers get only taps sent after they subscribe, since a PublishSubject keeps no
 * replay.
 */
package velrato.android.aldeno.presentation.screen.group.overview

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItem
import javax.inject.Inject

/** Taps on a group card of the group overview. */
class GroupOverviewBus @Inject constructor() : RxBus() {

    companion object {
        // Held in the companion, so every bus instance shares the stream.
        val itemClickedSubject: PublishSubject<GroupOverviewItem> = PublishSubject.create()
    }
}
