/*
 * Decides whether a dragged diary row may move, based on whether its plan ids match the target's
 * and on the direction of the move.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.model

import androidx.core.util.Pair
import velrato.android.common.presentation.adapter.ListItem
import javax.inject.Inject

class ActivityDiaryDayMoveInteractor @Inject constructor() {

    var items: MutableList<ListItem> = mutableListOf()

    fun isMoveAllowed(fromActivityId: Pair<Long, Long>?, toActivityId: Pair<Long, Long>?, fromPosition: Int, toPosition: Int): Boolean {
        // Equal pairs, or both null, count as the same plan, and then only moves to a higher
        // position pass; otherwise only moves to a lower one pass, and equal positions always
        // fail.
        val isSamePlan = fromActivityId == toActivityId

        if (isSamePlan && fromPosition < toPosition) {
            return true
        }

        if (!isSamePlan && fromPosition > toPosition) {
            return true
        }

        return false
    }

    fun isMoveAllowedFromEmpty(fromActivityId: Pair<Long, Long>?, fromPosition: Int, toPosition: Int): Boolean =
       (fromActivityId != null && fromPosition < toPosition) || (fromActivityId == null && fromPosition > toPosition)

}
