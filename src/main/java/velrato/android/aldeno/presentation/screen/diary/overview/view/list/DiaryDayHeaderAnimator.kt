package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.widget.TextView
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryDayHeaderDelegateAdapter.ViewHolder
import velrato.android.aldeno.pro.teamwave.R

 /**
   * Runs one step of the day header animation: step 0 fades in the day of the week,
   * step 1 fades in the day of the month, any other step marks the item as no longer collapsed.
   */
 class DiaryDayHeaderAnimator(val holder: ViewHolder,
                              val step: Int) : Runnable {

    override fun run() {
        when (step) {
            0 -> {
                val dow = holder.itemView.findViewById<View>(R.id.day_of_week) as TextView
                // Step 0's end action runs step 2, which clears the collapsed flag once the
                // day-of-week fade ends; step 1 only fades and leaves the flag set.
                dow.animate().alpha(1f).withEndAction(DiaryDayHeaderAnimator(holder, 2)).setDuration(500L)
            }
            1 -> {
                val tv = holder.itemView.findViewById<View>(R.id.number_of_month) as TextView
                // No end action here, so running step 1 alone never changes isCollapsed.
                tv.animate().alpha(1f).setDuration(500L)
            }
            else -> holder.item.isCollapsed = false
        }
    }
}
