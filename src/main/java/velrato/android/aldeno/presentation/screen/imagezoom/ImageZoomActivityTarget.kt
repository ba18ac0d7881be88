/*
 * Receives the Picasso result for ImageZoomActivity. It reaches into the activity's synthetic
 * views to show the bitmap, make it zoomable and hide the progress bar.
 */
package velrato.android.aldeno.presentation.screen.imagezoom

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import velrato.android.common.extensions.setGone
import kotlinx.android.synthetic.main.activity_image_zoom.*
import uk.co.senab.photoview.PhotoViewAttacher

class ImageZoomActivityTarget(
    private val activity: ImageZoomActivity
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        activity.zoom_image.setImageBitmap(bitmap)
        // The attacher is created after the bitmap is set, so the zoom handling applies to the
        // loaded image.
        PhotoViewAttacher(activity.zoom_image)
        activity.progress_bar.setGone()
    }

    /**
     * Failure does nothing, so the progress bar keeps spinning and no image is shown.
     */
    override fun onBitmapFailed(errorDrawable: Drawable?) {

    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

    }
}
