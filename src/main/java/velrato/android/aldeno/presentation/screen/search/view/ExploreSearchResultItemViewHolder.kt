/*
 * Holds a result row's view, its bound item and its click listener. imageLoader is injected
 * through Injector during construction, so it is ready before the first bind.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem
import javax.inject.Inject

class ExploreSearchResultItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        Injector.viewComponent(view).inject(this)
    }

    lateinit var item: ExploreSearchListResultItem

    /**
     * This is null until the delegate's bindViewHolder sets it. The click handler calls it with a
     * safe call.
     */
    var listener: Listener? = null

    interface Listener {
        fun onResultItemClick(item: ExploreSearchListResultItem)
    }
}
