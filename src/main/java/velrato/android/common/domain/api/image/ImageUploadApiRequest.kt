/*
 * Describes an image POST to the upload/image path, carrying the bitmap given at construction.
 */
package velrato.android.common.domain.api.image

import android.graphics.Bitmap
import velrato.android.common.data.api.request.ApiRequestImagePost

class ImageUploadApiRequest constructor(override val bitmap: Bitmap) : ApiRequestImagePost() {

    override fun getPath(): String = "upload/image"
}
