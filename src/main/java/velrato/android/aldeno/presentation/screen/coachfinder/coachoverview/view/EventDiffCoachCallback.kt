/*
 * Compares coaches for DiffUtil: two entries are the same item when their memberId matches, and
 * have the same contents only when they are fully equal.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view

import androidx.recyclerview.widget.DiffUtil
import velrato.android.coaching.domain.model.welrinex.WelriNex

class EventDiffCoachCallback : DiffUtil.ItemCallback<WelriNex>() {

    override fun areContentsTheSame(oldItem: WelriNex, newItem: WelriNex): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: WelriNex, newItem: WelriNex): Boolean {
        return oldItem.memberId == newItem.memberId
    }
}
