/*
 * Backs the explore tab: it holds the injected collaborators, which the fragment reads directly,
 * and drives pull-to-refresh. view is lateinit and must be assigned before refresh runs.
 */
package velrato.android.aldeno.presentation.screen.home.explore.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class HomeExplorePresenter @Inject constructor() : ScreenPresenter() {

    lateinit var view: View
    @Inject
    lateinit var searchInteractor: ExploreSearchInteractor
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Last positive selectedClubId seen by refreshIcon. It is null until then, so the first visit
     * never triggers a full reload.
     */
    var lastUserId: Long? = null

    interface View {
        fun isTabSelected(): Boolean
        fun refreshExploreWidgets()
        fun refreshChallenges()
        fun showSearchBar()
        fun hideSearchBar()
        fun setSearchHint(text: String)
        fun stopRefreshing()
    }

    fun refresh() {
        presenterScope.launch {
            view.refreshExploreWidgets()
            // refreshExploreWidgets only launches the reloads and does not wait for them, so this
            // fixed delay alone decides when the spinner stops.
            delay(400)
            view.stopRefreshing()
        }
    }
}
