/*
 * Binds stream items that show a detail card. After the base binding it clears the content
 * padding, inflates the detail layout into the content area and fills its image, title and text
 * from the item's social update. The image is loaded with the STREAM_ITEM_DETAIL_THUMB_220_220
 * quality path and center-cropped. The size is reapplied from sizeProvider at the end of each
 * bind.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.aldeno.pro.teamwave.R

class StreamItemDetailDelegateAdapter(val sizeProvider: () -> Int) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StreamItemDetailViewHolder(parent.inflateView(R.layout.view_holder_stream_item_base, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDetailViewHolder).bind(item as StreamItem)

    }

    inner class StreamItemDetailViewHolder(view: View) : StreamItemBaseViewHolder(view) {

        override fun bind(streamItem: StreamItem) {
            // Base binding runs first, and the detail layout is inflated anew on every bind rather
            // than reused from the previous one.
            super.bind(streamItem)

            // Set padding
            itemView.findViewById<FrameLayout>(R.id.content).setPadding(0, 0, 0, 0)

            // Add detail view to content
            setContentView(View.inflate(itemView.context, R.layout.widget_stream_detail_view, null))

            // Set image
            imageLoader
                    .loadThumbnail(getStreamItem().socialUpdate.detailImageUrl, ImageQualityPath.STREAM_ITEM_DETAIL_THUMB_220_220)
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.detail_image))

            // Set title
            itemView.findViewById<TextView>(R.id.detail_title).text = getStreamItem().socialUpdate.title

            // Set text
            itemView.findViewById<TextView>(R.id.detail_text).text = getStreamItem().socialUpdate.text

            // sizeProvider is read here, after the new content is in place.
            applySize(sizeProvider.invoke())
        }
    }
}
