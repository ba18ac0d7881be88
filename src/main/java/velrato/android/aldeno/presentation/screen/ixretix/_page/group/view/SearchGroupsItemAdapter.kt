/*
 * Binds group search items to rows and publishes the tapped item on the shared group subject. Each
 * row loads its thumbnail through the injected image loader when the item has an image URL,
 * otherwise shows the placeholder directly; the joined badge and the title follow the item. The
 * fragment fills or replaces the items list and sends the matching change notifications.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.view

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_search_group_item.view.*
import javax.inject.Inject

class SearchGroupsItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<SearchGroupsItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflateView(R.layout.view_holder_search_group_item, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).let {
            it.item = items[position]
            // A null URL and an empty URL both take the placeholder branch.
            if (!it.item.imageUrl.isNullOrEmpty()) {
                it
                    .imageLoader
                    .loadThumbnail(
                        it.item.imageUrl,
                        ImageQualityPath.SEARCH_GROUPS_ITEM_120_120
                    )
                    .centerCrop()
                    .placeholder(it.item.placeholderResId)
                    .into(it.itemView.image)
            } else {
                // Setting the placeholder explicitly overwrites any image a recycled row still
                // shows from an earlier item.
                val drawable = ContextCompat.getDrawable(holder.itemView.context, it.item.placeholderResId)
                it.itemView.image.setImageDrawable(drawable)
            }

            if (it.item.joined) {
                it.itemView.joined_view.setVisible()
            } else {
                it.itemView.joined_view.setGone()
            }
            it.itemView.title.text = it.item.name
            // The listener reads the holder's item at click time, so a recycled row publishes the
            // item bound last, not the first one.
            it.itemView.setOnClickListener { _ ->
                SearchGroupsBus.groupItemsSubject.onNext(it.item)
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var groupsBus: SearchGroupsBus

        lateinit var item: SearchGroupsItem

        init {
            // Injection runs once per holder when it is created, before any bind uses the image
            // loader.
            Injector.viewComponent(view).inject(this)
        }
    }
}
