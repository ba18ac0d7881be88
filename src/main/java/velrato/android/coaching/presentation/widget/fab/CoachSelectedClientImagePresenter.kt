/*
 * Presenter for a client picture widget: it keeps a View, assigned by its owner, that can show an
 * image URL and a pro or non-pro state, and on a tap asks the injected coach navigator to open the
 * client detail screen without clearing the back stack or showing the invitation dialog.
 */
package velrato.android.coaching.presentation.widget.fab

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ICoachNavigator
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class CoachSelectedClientImagePresenter @Inject constructor() : Presenter() {
    /**
     * lateinit, so reading it before the owner assigns a View throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @Inject
    lateinit var resourceRetriever: ResourceRetriever
    @Inject
    lateinit var coachNavigator: ICoachNavigator
    @Inject
    lateinit var userDetails: UserDetails


    /**
     * Opens the selected client's screen when the picture is tapped.
     */
    fun onImageClicked() {
        coachNavigator.openCoachClientDetail(clearTop = false, showClientInvitationDialog = false)
    }

    interface View {
        fun setProfileImage(url: String)

        fun showProState()

        fun showNonProState()
    }
}
