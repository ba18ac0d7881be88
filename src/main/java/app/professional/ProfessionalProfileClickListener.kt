package app.professional

import android.view.View
import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.common.VelratoAppBase
import velrato.android.aldeno.presentation.screen.coach.professionalprofile.view.ProfessionalProfileEditorActivity

/**
 * The meaning of mode: 0 opens the image picker, 1 removes the profile image, and any other value
 * adds a product.
 */
class ProfessionalProfileClickListener(
    val target: ProfessionalProfileEditorActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = target

                activity.presenter.view.openImagePicker()
            }
            1 -> {
                val activity = target
                activity.presenter.removeProfileImage()
            }
            else -> {
                // The currency may be null when the pref is unset; the product is still created
                // with it.
                val currency = VelratoAppBase.prefs.sharedPreferences.getString("primary_club.currency_sign", null)
                val activity = target
                // The presenter is marked dirty before the editor opens.
                activity.presenter.isDirty = true
                activity.presenter.view.openProductEditor(WelriNexProduct("", null, currency))
            }
        }
    }
}
