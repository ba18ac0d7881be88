/*
 * Opens the url from the Vimeo metadata through the navigator of the holder it was built with.
 * Holder and metadata are fixed at construction, so every click opens that same url.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.view.View

import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester

/**
 * Click handler of a default stream item's Vimeo thumbnail: opens the video stream that the Vimeo
 * config gave.
 */
class VimeoVideoClickListener(
        val holder: StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder,
        val metaData: VimeoMetaDetailRequester.VimeoMetaData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.navigator.openExternalUrl(metaData.url)
    }
}
