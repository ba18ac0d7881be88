/*
 * Maps a click in the professional profile editor to a presenter action. Mode 0 picks an image,
 * mode 1 removes the profile image, and any other mode adds a product. The listener holds only the
 * activity and the mode, and it reads the presenter at click time.
 */
package app.professional

import android.view.View
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity

class ProfessionalProfileClickListener(
    val target: ProfessionalProfileEditorActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = target

                activity.presenter.pickImage()
            }
            1 -> {
                val activity = target
                activity.presenter.removeProfileImage()
            }
            else -> {
                // addProduct opens the product dialog with an empty product in the club's
                // currency.
                target.presenter.addProduct()
            }
        }
    }
}
