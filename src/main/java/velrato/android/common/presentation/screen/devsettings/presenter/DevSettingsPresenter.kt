/*
 * Holds the dev settings view, which the activity assigns, plus the injected model and user
 * details; the activity reads these fields directly.
 */
package velrato.android.common.presentation.screen.devsettings.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsView

import javax.inject.Inject

class DevSettingsPresenter @Inject constructor() {

    lateinit var view: DevSettingsView
    @Inject lateinit var model: DevSettingsModel
    @Inject lateinit var userDetails: UserDetails

}
