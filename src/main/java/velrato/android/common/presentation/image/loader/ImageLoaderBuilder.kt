package velrato.android.common.presentation.image.loader

import android.widget.ImageView

import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

import velrato.android.aldeno.pro.teamwave.R

class ImageLoaderBuilder constructor(private var requestCreator: RequestCreator) {

    // Image shown when loading fails.
    fun placeholder(placeholderResId: Int): ImageLoaderBuilder {
        requestCreator = requestCreator.error(placeholderResId)
        return this
    }

    fun centerCrop(): ImageLoaderBuilder {
        // The flag is set before centerCrop; the two steps go together.
        requestCreator.c = true
        requestCreator = requestCreator.centerCrop()
        return this
    }

    fun centerInside(): ImageLoaderBuilder {
        // centerInside is applied with a fixed 1000 by 1000 target size.
        requestCreator.b.a(1000, 1000)
        requestCreator = requestCreator.centerInside()
        return this
    }

    fun into(imageView: ImageView) {
        // No callback is passed, so load success or failure is not reported.
        requestCreator.into(imageView, null)
    }

    fun resizeToThumbSize(): ImageLoaderBuilder {
        // Width and height both use the same dimension, so thumbs are square.
        val width = requestCreator.a_3.d_2.resources.getDimensionPixelSize(
                R.dimen.list_item_height_activity_thumb)
        val height = requestCreator.a_3.d_2.resources.getDimensionPixelSize(
                R.dimen.list_item_height_activity_thumb)
        requestCreator.b.a(width, height)
        return this
    }

    fun intoTarget(target: Target) {
        requestCreator.into(target)
    }
}
