/*
 * Holds the injected activity, club features and user details for the home screen's bottom tabs,
 * together with a mutable tab list and five nullable item slots. It has no logic of its own: other
 * code fills these fields. HomeNavigationPresenter reads the size of `tabs` to find where the
 * notification badge goes.
 */
package velrato.android.aldeno.presentation.screen.home.overview.model

import android.app.Activity
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject

class HomeScreenTabsInteractor @Inject constructor() {

    /**
     * HomeNavigationPresenter uses the last index of this list (size minus one) as the tab that
     * shows the unread-notification count.
     */
    val tabs = ArrayList<BottomNavigationItem>()

    /**
     * Field-injected, so reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * All five slots start null, and nothing here assigns them.
     */
    var firstItem: BottomNavigationItem? = null
    var secondItem: BottomNavigationItem? = null
    var thirdItem: BottomNavigationItem? = null
    var fourthItem: BottomNavigationItem? = null
    var fifthItem: BottomNavigationItem? = null

}
