/*
 * Gives every diary day card holder two shared steps: a start margin that depends on whether the
 * card fills the row, and a one-time fade-in for newly added items. The delegate adapters call
 * applyFullGrid early in binding and bindItem at the end. bindItem clears the new-item flag on the
 * item itself, so the fade runs on the first bind after the item is added and not on later
 * rebinds.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryDayItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Base holder of the diary day cards. A card that does not share its row with a day header
 * (full grid) is indented by the header column, so it lines up with the cards beside headers.
 */
open class DiaryDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Edits the card's existing margin params in place; this requires the card to sit in a parent
     * whose params extend MarginLayoutParams, or the cast throws.
     */
    fun applyFullGrid(card: CardView, isFullGrid: Boolean) {
        val layoutParams = card.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = if (isFullGrid) {
            // The dimension is truncated to whole pixels by toInt, so 71.5px becomes 71px.
            itemView.resources.getDimension(R.dimen.keyline_2_minus_16dp).toInt()
        } else {
            // Zero clears any indent left by a full-grid item the view held before.
            0
        }
        // Setting the params back is what makes the view request a new layout with the changed
        // margin.
        card.layoutParams = layoutParams
    }

    /**
     * A newly added item fades in once; the flag is cleared so a rebind shows it plainly.
     */
    fun bindItem(item: DiaryDayItem) {
        if (item.isNewAdded) {
            // Starting from alpha 0 and animating to 1 over 500 ms gives the fade; the item flag
            // is cleared right away, not when the animation ends.
            itemView.alpha = 0f
            itemView.animate().alpha(1f).setDuration(500L).start()
            item.clearNewAdded()
        } else {
            // Resets the alpha so a recycled view stopped mid-fade shows fully.
            itemView.alpha = 1f
        }
    }
}
