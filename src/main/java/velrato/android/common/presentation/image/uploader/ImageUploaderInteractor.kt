package velrato.android.common.presentation.image.uploader

import android.graphics.Bitmap
import rx.Single
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.domain.api.image.ImageUploadRequester
import javax.inject.Inject

/**
 * Uploads images and hands back the file name the server stored them under.
 */
class ImageUploaderInteractor @Inject constructor() {

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester

    /** Emits the uploaded file name, or "" when the upload was not successful. */
    @Suppress("UNCHECKED_CAST")
    fun uploadImage(bitmap: Bitmap): Single<String> {
        return imageUploadRequester.uploadImage(bitmap)
            .flatMap { response -> TaggedFunc1(this, 18).call(response) as Single<String> }
    }

    fun upload(bitmap: Bitmap): Single<String> = uploadImage(bitmap)
}
