/*
 * Row holder that forwards a click to the listener given at construction, passing along whichever
 * item was bound last.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem

/**
 * One body composition row; a click hands its item to the listener.
 */
class BodyCompositionListViewHolder(itemView: View, private val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onItemClicked(item: BodyCompositionListItem)
    }

    /**
     * Must be assigned while binding, before any click can reach handleClick; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var item: BodyCompositionListItem

    /**
     * The view argument is not read; only the bound item goes to the listener.
     */
    fun handleClick(view: View) {
        listener.onItemClicked(item)
    }
}
