/*
 * Binds the default stream item, whose content area shows an optional image thumbnail and an
 * optional video thumbnail from YouTube or Vimeo. The adapter records the parent's measured width
 * when it creates a holder, and each holder reads that shared width to size its image. bind
 * injects dependencies, runs the base binding and inflates the media layout into the content area.
 * It then fills the image and the video independently, so an item can show both. Vimeo thumbnails
 * arrive asynchronously, and the holder keeps those requests in a subscription set that each new
 * bind clears.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.aldeno.pro.teamwave.R

import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

class StreamItemDefaultDelegateAdapter(val sizeProvider: () -> Int) : ViewTypeDelegateAdapter {

    /**
     * Shared by all holders of this adapter and overwritten each time a holder is created, so it
     * holds the width measured at the latest creation; it is 0 until then.
     */
    var parentWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = parent.inflateView(R.layout.view_holder_stream_item_base, false)
        parentWidth = parent.measuredWidth

        return StreamItemDefaultViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDefaultViewHolder).bind(item as StreamItem)
    }

    inner class StreamItemDefaultViewHolder(val rootView: View) : StreamItemBaseViewHolder(rootView) {

        /**
         * Filled by the injection in bind; StreamItemClickListener reads it when a thumbnail is
         * clicked.
         */
        @Inject lateinit var navigator: Navigator

        @Inject lateinit var vimeoMetaDetailRequester: VimeoMetaDetailRequester

        /**
         * Holds the Vimeo lookup started by bind, so the next bind can clear it.
         */
        val subscriptions = CompositeSubscription()

        override fun bind(streamItem: StreamItem) {
            // Drop any request still pending for the item this holder showed before.
            subscriptions.clear()
            // Injection repeats on every bind and must precede the uses of navigator and
            // vimeoMetaDetailRequester below.
            Injector.viewComponent(rootView).inject(this)
            super.bind(streamItem)

            itemView.findViewById<FrameLayout>(R.id.content).setPadding(0, 0, 0, 0)
            // The thumbnail and play views are looked up from itemView only after this content is
            // set.
            setContentView(View.inflate(itemView.context, R.layout.widget_stream_video_image_view, null))

            val hasImageThumbnail = !TextUtils.isEmpty(getStreamItem().socialUpdate.imageUrl)
            if (hasImageThumbnail) {
                // Image
                imageLoader.loadThumbnail(getStreamItem().socialUpdate.imageUrl, ImageQualityPath.GROUP_THUMB_600_600).into(itemView.findViewById<ImageView>(R.id.image_thumbnail))

                // Adjust image_thumbnail height by the aspect ratio
                val params = itemView.findViewById<ImageView>(R.id.image_thumbnail).layoutParams as ConstraintLayout.LayoutParams

                // Adjust width to parent width
                params.width = parentWidth

                val actualWidth = params.width.toFloat()

                val defaultAspectRatio = 1.33f
                // Width over height from the item when both are positive, otherwise 1.33. An 800
                // by 600 image gives 1.333, and with a parent width of 1080 the height becomes
                // 810. A 100 by 1000 image would give 10800, which is capped at three times the
                // width, 3240.
                val aspectRatio = if  (getStreamItem().socialUpdate.imageWidth > 0 && getStreamItem().socialUpdate.imageHeight > 0) {
                    getStreamItem().socialUpdate.imageWidth.toFloat() / getStreamItem().socialUpdate.imageHeight
                } else {
                    defaultAspectRatio
                }

                // Adjust height to match aspect ratio
                params.height = Math.min(
                        parentWidth * 3,
                        (actualWidth / aspectRatio).toInt()
                )

                itemView.findViewById<ImageView>(R.id.image_thumbnail).layoutParams = params

                itemView.findViewById<ImageView>(R.id.image_thumbnail).setOnClickListener(StreamItemClickListener(this, 1))
            } else {
                itemView.findViewById<ImageView>(R.id.image_thumbnail).setGone()
            }

            // A YouTube id takes precedence over a Vimeo id; with neither, the video views are
            // hidden.
            if (getStreamItem().socialUpdate.youtubeVideoId.length > 0) {

                // Youtube video
                val youtubeThumbnailUrl = "https://img.youtube.com/vi/" + getStreamItem().socialUpdate.youtubeVideoId + "/0.jpg"

                loadVideoThumbnail(youtubeThumbnailUrl)
                itemView.findViewById<ImageView>(R.id.video_thumbnail).setOnClickListener(StreamItemClickListener(this))


            } else if (getStreamItem().socialUpdate.vimeoVideoId.length > 0) {

                // This will connect to vimeo and get a thumbnail url.
                val subscription = subscribeOnSuccess(vimeoMetaDetailRequester.fetch("https://player.vimeo.com/video/" + getStreamItem().socialUpdate.vimeoVideoId + "/config")
                        .map { response: String -> vimeoMetaDetailRequester.parseMetaData(response) }
                        .applySchedulers()) { result: VimeoMetaDetailRequester.VimeoMetaData? ->
                            if (result != null) {

                                // Runs when the Vimeo lookup succeeds, on the schedulers set by
                                // applySchedulers; a null parse result hides the video views
                                // instead.
                                itemView.findViewById<ImageView>(R.id.video_thumbnail).setOnClickListener(VimeoVideoClickListener(this, result))

                                loadVideoThumbnail(result.thumbnailUrl)
                            } else {
                                hideVideoViews()
                            }
                        }
                subscriptions.add(subscription)


            } else {
                hideVideoViews()
            }

            applySize(sizeProvider.invoke())
        }

        fun hideVideoViews() {
            itemView.findViewById<ImageView>(R.id.video_thumbnail).setGone()
            itemView.findViewById<ImageView>(R.id.button_play).setGone()
        }

        /**
         * Center-cropped load of any thumbnail URL, shared by the YouTube and Vimeo paths.
         */
        fun loadVideoThumbnail(url: String) {
            imageLoader
                    .load(url)
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.video_thumbnail))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
