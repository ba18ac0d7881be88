/*
 * Uploads a new profile picture and records its URL on the current user, chaining the upload, the
 * user lookup, the local update and a full sync request into one Single.
 */
package velrato.android.aldeno.presentation.screen.profile.model

import android.graphics.Bitmap
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import javax.inject.Inject
import rx.Single

class UserProfileImageInteractor @Inject constructor() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userDataMapper: UserDataMapper
    @Inject lateinit var imageUploaderInteractor: ImageUploaderInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * The Single emits true only after every step succeeds. An error from the upload, the user
     * lookup or the update ends the chain and reaches the subscriber instead.
     */
    fun uploadProfileImage(bitmap: Bitmap): Single<Boolean> {
        return imageUploaderInteractor.uploadImage(bitmap)
                .flatMap { profileImageUrl ->
                    // Store the uploaded image url on the current user, then start a full sync
                    userRepository.getCurrentUser()
                            .flatMap { user ->
                                user.profileImageUrl = profileImageUrl
                                // The inner flatMap uses the uploaded URL from the outer lambda,
                                // so the user is changed only after a successful upload.
                                userDataMapper.update(user)
                            }
                            .map {
                                // The value returned by observeSyncWorker is discarded, and the
                                // Single's result is always the constant true.
                                syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.FULL_SYNC.type)
                                true
                            }
                }
                .subscribeIoObserveMainSingle()
    }
}
