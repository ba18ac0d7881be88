/*
 * Passes the chosen gender to the presenter, then calls hideProgress so every row subtitle is read
 * again.
 */
package velrato.android.aldeno.presentation.screen.settings.profile.view

import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog

class AccountSettingsGenderListener(private val activity: AccountSettingsActivity) : GenderDialog.GenderSelectedListener {

    override fun onGenderSelected(gender: Gender) {
        activity.presenter.setGender(gender)
        activity.presenter.view.hideProgress()
    }

}
