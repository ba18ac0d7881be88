/*
 * Holds a group card's view together with an injected image loader, a GroupOverviewBus and the
 * item currently bound to it. Injection runs in init through the view's component, so both fields
 * are ready before the delegate adapter binds.
 */
package velrato.android.aldeno.presentation.screen.group.overview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItem
import javax.inject.Inject

class GroupOverviewItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var bus: GroupOverviewBus

    /**
     * Set on every bind by GroupOverviewItemDelegateAdapter, and reading it before the first bind
     * throws.
     */
    lateinit var item: GroupOverviewItem

    init {
        Injector.viewComponent(view).inject(this)
    }
}
