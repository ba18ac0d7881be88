/*
 * Fluent wrapper over a Picasso RequestCreator: each configuring method replaces the held creator
 * and returns this for chaining, and the into methods start the load. Call the configuring methods
 * before any into call, because the request starts with the options set up to that point.
 */
package velrato.android.common.presentation.image.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

import velrato.android.aldeno.pro.teamwave.R

class ImageLoaderBuilder constructor(var requestCreator: RequestCreator) {

    // Image shown when loading fails.
    fun placeholder(placeholderResId: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.error(placeholderResId)
        return this
    }

    fun error(errorDrawable: Drawable): ImageLoaderBuilder {
        requestCreator = requestCreator.error(errorDrawable)
        return this
    }

    fun centerCrop(): ImageLoaderBuilder {
        // The image is fitted to the view before centerCrop; the two steps go together.
        requestCreator = requestCreator.fit().centerCrop()
        return this
    }

    fun centerInside(): ImageLoaderBuilder {
        // The image is resized to fixed target bounds before centerInside, because Picasso needs a
        // resize for centerInside.
        requestCreator = requestCreator.resize(1000, 1000).centerInside()
        return this
    }

    fun resize(targetWidth: Int, targetHeight: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.resize(targetWidth, targetHeight)
        return this
    }

    fun into(imageView: ImageView) {
        // This behaves like the two-argument form with no callback.
        requestCreator.into(imageView, null)
    }

    /** Loads into the view and reports success or failure to the callback. */
    fun into(imageView: ImageView, callback: com.squareup.picasso.Callback) {
        requestCreator.into(imageView, callback)
    }

    fun resizeToThumbSize(): ImageLoaderBuilder {
        // The same dimension resource is used for width and height, so the thumbnail is square.
        requestCreator = requestCreator.resizeDimen(R.dimen.list_item_height_activity_thumb,
                R.dimen.list_item_height_activity_thumb)
        return this
    }

    fun intoTarget(target: Target) {
        // The Target needs a strong reference held elsewhere, because Picasso keeps only a weak
        // one and may otherwise drop the load.
        requestCreator.into(target)
    }
}
