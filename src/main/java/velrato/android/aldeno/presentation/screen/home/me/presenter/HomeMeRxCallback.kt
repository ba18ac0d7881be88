/*
 * Handles Rx emissions for the Me screen, with the branch chosen by `kind`. 0 opens the image pick
 * options, 1 handles a `Boolean` upload result, and any other value treats the input as an upload
 * `Throwable` and logs it. Every branch reads `presenter.view`.
 */
package velrato.android.aldeno.presentation.screen.home.me.presenter

import velrato.android.logging.Logger
import rx.functions.Action1

class HomeMeRxCallback(private val presenter: HomeMePresenter, private val kind: Int): Action1<Any?> {

    override fun call(value: Any?) {
        when(kind) {
            0 -> {
                presenter.view.showImagePickOptions()
            }

            1 -> {
                // A non-`Boolean` or null value throws here.
                val success = value as Boolean
                // The header is refreshed whatever the outcome; only `false` also shows the error.
                presenter.view.refreshProfileHeader()
                if (!success) {
                    presenter.view.showUploadError()
                }
            }

            else -> {
                // Handle error from profile image upload
                val e = value as Throwable
                Logger.recordException(e)
                presenter.view.refreshProfileHeader()
                presenter.view.showUploadError()
            }
        }
    }
}
