/*
 * Presenter for the activity library card: an injected navigator the card uses to open screens,
 * and an empty View contract.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import javax.inject.Inject

class ActivityLibraryCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var mNavigator: Navigator

    interface View
}
