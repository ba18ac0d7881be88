/*
 * Holds a header row's view, its bound item and the listener for header taps. Construction runs
 * Injector's view component on the holder.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListHeaderItem

class ExploreSearchHeaderItemViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {

    init {
        Injector.viewComponent(view).inject(this)
    }

    /**
     * bindViewHolder assigns this before any tap. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ExploreSearchListHeaderItem

    interface Listener {
        fun onHeaderClick(headerType: ExploreSearchListHeaderItem.HeaderType)
    }
}
