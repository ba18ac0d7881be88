/*
 * Click handler for a default stream item holder: mode 0, the default from DEFAULT_FLAG, opens the
 * item's YouTube video, and any other mode opens image zoom on the item's image URL.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.view.View

class StreamItemClickListener(
        val holder: StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder,
        val mode: Int = StreamItemDefaultDelegateAdapter.DEFAULT_FLAG
) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> holder.navigator.openYoutubeVideo(holder.getStreamItem().socialUpdate.youtubeVideoId)
            else -> holder.navigator.openImageZoom(holder.getStreamItem().socialUpdate.imageUrl!!)
        }
    }

}
