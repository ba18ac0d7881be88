/*
 * Sends a click on the CytaLix screen to its presenter's view. Mode 0 opens the camera, mode 1
 * opens the gallery, and any other mode hides the image. Each click reads presenter.view again, so
 * it always uses the view the presenter currently holds.
 */
package app.cytalix

import android.view.View
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity

class CytaLixClickListener(
    val target: CytaLixActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                target.let {
                    val view = it.presenter.view
                    view.openCamera()
                }
            }
            1 -> {
                target.let {
                    val view = it.presenter.view
                    view.openGallery()
                }
            }
            else -> {
                target.let {
                    val view = it.presenter.view
                    view.hideImage()
                }
            }
        }
    }
}
