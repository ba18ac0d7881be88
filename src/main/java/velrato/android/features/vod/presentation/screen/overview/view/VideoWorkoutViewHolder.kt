/*
 * Binds one VideoWorkoutListItem to a row view: the text fields, the visibility of the pro label,
 * the thumbnail and a click handler. The image loader is injected in the init block, so it is set
 * before the adapter can call bind. The holder keeps no item of its own, and each bind replaces
 * the click lambda, so a click reports the item now shown.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.vod.injection.component.VideoWorkoutViewComponent
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * One video in a video workout list: thumbnail, title, the duration/difficulty line and the pro
 * tag.
 */
class VideoWorkoutViewHolder(itemView: View, private val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onItemClicked(item: VideoWorkoutListItem)
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        (CommonInjector.getComponentFactory().getViewComponent(VideoWorkoutViewComponent::class, itemView) as VideoWorkoutViewComponent)
            .injectVideoWorkoutViewHolder(this)
    }

    fun bind(item: VideoWorkoutListItem) {
        itemView.findViewById<TextView>(R.id.title).text = item.title
        itemView.findViewById<TextView>(R.id.description).text = item.description
        // Both branches are needed because holders are recycled: without the else, a row reused
        // from a pro item would keep its label.
        if (item.showProTag) {
            itemView.findViewById<View>(R.id.pro_label).setVisible()
        } else {
            itemView.findViewById<View>(R.id.pro_label).setGone()
        }
        imageLoader.load(item.image).centerCrop().into(itemView.findViewById<ImageView>(R.id.image))
        itemView.setOnDebouncedClickListener { listener.onItemClicked(item) }
    }
}
