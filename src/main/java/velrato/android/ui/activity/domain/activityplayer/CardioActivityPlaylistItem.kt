/*
 * Holds a cardio activity's planned duration and the remaining duration the cardio player
 * overwrites each tick; construction needs a non-null activity, and setActive restores remaining
 * to initial.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.conversion.Duration

open class CardioActivityPlaylistItem(activityInfo: ActivityInfo) : ActivityPlaylistItem(activityInfo) {

    var initialDuration: Duration
    var remainingDuration: Duration

    init {
        initialDuration = activityInfo.activity!!.duration
        remainingDuration = initialDuration
    }

    final override fun setActive(active: Boolean) {
        isActive = active
        remainingDuration = initialDuration
    }

}
