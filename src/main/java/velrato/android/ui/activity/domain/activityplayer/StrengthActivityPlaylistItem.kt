/*
 * Holds the amount of one strength set, picked by setIndex, and a remaining count the strength
 * players decrement; a missing set gives zero, and setActive restores remaining to initial.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

open class StrengthActivityPlaylistItem(activityInfo: ActivityInfo, var setIndex: Int = 0) : ActivityPlaylistItem(activityInfo) {

    var initialReps: Int
    var remainingReps: Int

    init {
        val currentSet = activityInfo.activity!!.getStrengthSet(setIndex)
        initialReps = currentSet?.amount ?: 0
        remainingReps = initialReps
    }

    final override fun setActive(active: Boolean) {
        isActive = active
        remainingReps = initialReps
    }

}
