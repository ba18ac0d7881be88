/*
 * Uploads a bitmap through the requester, then turns each API response into the emitted string in
 * a flatMap step.
 */
package velrato.android.common.presentation.image.uploader

import android.graphics.Bitmap
import rx.Single
import rx.functions.Func1
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.image.ImageUploadRequester
import javax.inject.Inject

/**
 * Uploads an image and emits the file name the server stored it under ("" when the upload or the
 * reading of its answer failed).
 */
class ImageUploaderInteractor @Inject constructor() {

    @Inject lateinit var imageUploadRequester: ImageUploadRequester

    @Suppress("UNCHECKED_CAST")
    fun uploadImage(bitmap: Bitmap): Single<String> {
        // TaggedFunc1 with tag 18 supplies that step. The unchecked cast only gives it the Func1
        // type that flatMap expects, so its actual types are not checked at compile time.
        return imageUploadRequester.uploadImage(bitmap)
            .flatMap(TaggedFunc1(this, 18) as Func1<ApiResponse, Single<String>>)
    }
}
