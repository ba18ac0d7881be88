/*
 * Holds the bottom bar's injected dependencies and handles its tap by opening the client detail
 * screen with clearTop and the invitation dialog both off. The widget sets the view itself before
 * using it, since view is not injected.
 */
package velrato.android.coaching.presentation.widget.bottombar

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.resource.ResourceRetriever

import javax.inject.Inject

class CoachSelectedClientBottomBarPresenter @Inject constructor() : Presenter() {

    lateinit var view: View

    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var coachNavigator: ICoachNavigator
    @Inject
    lateinit var userDetails: UserDetails

    fun onBottomBarClicked() {
        coachNavigator.openCoachClientDetail(clearTop = false, showClientInvitationDialog = false)
    }

    interface View {
        fun setLabelText(name: String)
    }
}
