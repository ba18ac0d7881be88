/*
 * Resizes a picked bitmap with the presenter's resizer and uploads it through the presenter's
 * picture interactor, then reloads the selected client when the upload emits; pick errors are
 * ignored.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import android.graphics.Bitmap
import velrato.android.common.extensions.subscribeLogged
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController

class CoachClientDetailImageListener(val presenter: CoachClientDetailPresenter) : ImagePickerController.Listener {

    override fun onImageReady(bitmap: Bitmap) {
        val bitmapResized = presenter.bitmapResizer.resizeBitmap(bitmap)

        val uploadSubscription = presenter.memberPictureInteractor.uploadMemberPicture(bitmapResized)
            .subscribeLogged {
                presenter.loadSelectedClientData()
            }

        // The upload goes into the presenter's subscriptions, so the presenter's pause cancels it
        // and a late result then never triggers a reload.
        presenter.subscriptions.add(uploadSubscription)
    }

    override fun onImageError() {
        // Failed image picks are ignored
    }
}
