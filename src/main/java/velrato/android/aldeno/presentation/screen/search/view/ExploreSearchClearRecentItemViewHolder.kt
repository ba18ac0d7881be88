/*
 * Keeps the clear row's view and a Listener for clear requests; this holder wires no click
 * handling itself.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The "clear recent searches" row below the recent searches; it carries no data.
 */
class ExploreSearchClearRecentItemViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onClearRecentClick()
    }
}
