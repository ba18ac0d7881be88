/*
 * Uploads a client picture and turns the upload response into a Boolean result through a
 * TaggedFunc1 built on this instance.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.model

import android.graphics.Bitmap
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import rx.Single
import javax.inject.Inject

/**
 * Uploads a new picture for the selected client and stores the uploaded file name on it; emits
 * whether the client was updated.
 */
class MemberPictureInteractor @Inject constructor() {

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    fun uploadMemberPicture(bitmap: Bitmap): Single<Boolean> {
        // A new TaggedFunc1 is created for each upload and called once, with the single upload
        // response.
        val storeFileName = TaggedFunc1(this, TAG_STORE_UPLOADED_PICTURE)
        // The cast is unchecked, so storeFileName.call must hand back a Single<Boolean>; anything
        // else fails with a ClassCastException when the response arrives. Because of flatMap, the
        // emitted value comes from that Single, not from the upload.
        @Suppress("UNCHECKED_CAST")
        return imageUploadRequester.uploadImage(bitmap)
            .flatMap { response -> storeFileName.call(response) as Single<Boolean> }
            .subscribeIoObserveMainSingle()
    }

    companion object {
        /** TaggedFunc1 branch that reads the file name from the upload response. */
        private const val TAG_STORE_UPLOADED_PICTURE = 29
    }
}
