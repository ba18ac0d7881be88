/*
 * Sends an image upload: the bitmap is wrapped in an ImageUploadApiRequest, and the Single that
 * the inherited request method produces is returned.
 */
package velrato.android.common.domain.api.image

import android.graphics.Bitmap
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import javax.inject.Inject
import rx.Single

class ImageUploadRequester @Inject constructor() : ApiRequester() {
    fun uploadImage(bitmap: Bitmap): Single<ApiResponse> {
        return request(ImageUploadApiRequest(bitmap))
    }
}
