/*
 * Works out where a post goes from the target fields and the spinner, then sends it through
 * MessageInteractor in the view's coroutine scope. A text-only post goes straight to postMessage.
 * An image post first runs through an upload whose outcome comes back in onImageUploaded or
 * onImageUploadFailed, and only a readable file name continues to postMessage. Every outcome
 * dismisses the progress, and on success the type and id posted to become the result before the
 * screen finishes.
 */
package velrato.android.aldeno.presentation.screen.cytalix.presenter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.cytalix.model.MessageInteractor
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity
import javax.inject.Inject

/**
 * Composes a post: to the user's own stream, another user's stream or a group, optionally with an
 * image that is uploaded first.
 */
class CytaLixPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        val coroutineScope: CoroutineScope
        val isSharedIntent: Boolean

        fun showTargetName(targetName: String)
        fun addGroupTarget(groupname: String)
        fun addUserTarget(userName: String)
        fun getEntityType(): CytaLixActivity.Type
        fun setResultEntity(entityType: CytaLixActivity.Type, id: Int)
        fun showSendError(s: String?)
        fun dismissProgress()
        fun hideKeyboard()
        fun hideImage()
        fun showProgress()
        fun setupSpinner()
        fun getPickedBitmap(): Bitmap?
        fun openGallery()
        fun openCamera()
        fun showUploadError()
        fun hideImagePicker()
        fun openImagePicker()
        fun getPostText(): String
        fun getSelectedSpinnerPosition(): Int
        fun getExtraName(): String
        fun getExtraId(): Int
        fun finish()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageUploadRequester: ImageUploadRequester

    @Inject
    lateinit var messageInteractor: MessageInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * These defaults mean a post to the user's own stream until the view sets another target.
     */
    var targetType: CytaLixActivity.Type = CytaLixActivity.Type.OWN_USER
    var targetId: Int = 0
    var targetName: String = ""

    /**
     * A user or group picked as target sits at the top of the spinner, above the fixed options.
     */
    fun canPostToOthers(): Boolean = targetType != CytaLixActivity.Type.OWN_USER

    fun loadUserTarget() {
        view.addUserTarget(targetName)
        view.openImagePicker()
    }

    fun loadGroupTarget() {
        view.addGroupTarget(targetName)
        // Group targets get no image picker, unlike user targets.
        view.hideImagePicker()
    }

    fun postText() {
        postMessage(null)
    }

    fun onImageUploaded(response: ApiResponse) {
        val fileName = try {
            // Any exception while reading result.filename from the response, such as a missing key
            // or a body that is not JSON, is logged and treated as a failed upload.
            JSONObject(response.responseBody).getJSONObject("result").getString("filename")
        } catch (e: Exception) {
            Logger.recordException(e)
            null
        }
        if (fileName == null) {
            // Progress is dismissed here only on failure; on success postMessage dismisses it
            // after the post.
            view.dismissProgress()
            view.showUploadError()
        } else {
            postMessage(fileName)
        }
    }

    fun onImageUploadFailed(error: Throwable) {
        Logger.recordException(error)
        view.dismissProgress()
        view.showUploadError()
    }

    /**
     * The first spinner entry is the picked target when there is one; every other choice posts to
     * the user's own stream.
     */
    private fun postMessage(imageFileName: String?) {
        // Example: with another user as target, spinner position 0 posts to targetId, and position
        // 1 posts to the user's own stream with userDetails.userId. A GROUP target ignores the
        // spinner.
        val postToTarget = targetType == CytaLixActivity.Type.GROUP ||
            (canPostToOthers() && view.getSelectedSpinnerPosition() == 0)
        val type = if (postToTarget) targetType else CytaLixActivity.Type.OWN_USER
        val id = if (postToTarget) targetId else userDetails.userId
        // The text is read before launching, so the post carries what the field held when send was
        // handled.
        val text = view.getPostText()
        view.coroutineScope.launch {
            val posted = try {
                messageInteractor.postMessage(type, id, text, imageFileName)
            } catch (e: Exception) {
                Logger.recordException(e)
                view.dismissProgress()
                view.showSendError(e.message)
                // Leaves the coroutine so the success handling below does not run after the error.
                return@launch
            }
            view.dismissProgress()
            if (posted) {
                // The result names the destination actually used, for example OWN_USER and the
                // user's own id when the spinner chose the own stream.
                view.setResultEntity(type, id)
                view.finish()
            } else {
                view.showSendError(null)
            }
        }
    }
}
