/*
 * Turns a click on a navigation row into an action chosen by the row's type string: a feedback
 * dialog, a web page, the membership screen or a profile lookup. The lookup runs in
 * presenterScope, fetches and maps the user's WelriNex record for the selected club, then opens
 * the coach detail or the profile editor. It reports progress and errors through view.
 */
package velrato.android.aldeno.presentation.widget.card.accountnavigation.presenter

import velrato.android.coaching.domain.api.welrinex.requester.WelriNexRequester
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class AccountNavigationCardPresenter @Inject constructor() : Presenter() {

    /**
     * Set by the card in onCardShown; it is lateinit, so any use before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    @Inject lateinit var mUserDetails: UserDetails
    @Inject lateinit var mClubFeatures: ClubFeatures
    @Inject lateinit var mNavigator: Navigator
    @Inject lateinit var mNetworkDetector: NetworkDetector
    @Inject lateinit var mCoachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var mWelriNexRequester: WelriNexRequester
    @Inject lateinit var mWelriNexMapper: WelriNexMapper
    private val subscriptions = CompositeSubscription()

    interface View {
        fun showItems(items: List<NavigationCardItem>)
        fun showLoading()
        fun hideLoading()
        fun showNetworkError()
        fun showFeedbackDialog()
    }

    /** Drops the card's running work while its screen is paused. */
    fun onPause() {
        subscriptions.clear()
    }

    /**
     * Rows whose type matches none of the companion constants, including the default empty type,
     * fall through and do nothing.
     */
    fun onItemClicked(item: NavigationCardItem) {
        when (item.type) {
            FEEDBACK_ITEM_TYPE -> {
                view.showFeedbackDialog()
            }
            FAQ_ITEM_TYPE -> {
                val url = mNavigator.activity.getString(R.string.faq_url)
                val title = mNavigator.activity.getString(R.string.faq)
                mNavigator.openWebPage(url, title, false)
            }
            MEMBERSHIP_ITEM_TYPE -> {
                mNavigator.openCoachMembership()
            }
            FITZONE_ITEM_TYPE -> {
                // The fitzone link comes from the autologin generator for a fixed path and opens
                // with an empty title.
                val url = mNavigator.getAutologinUrlGenerator().generateUrl("/web-app/fitzone")
                mNavigator.openWebPage(url, "", true)
            }
            PROFILE_ITEM_TYPE -> {
                // Offline clicks stop here, before any coroutine starts or the loading dialog
                // appears.
                if (!mNetworkDetector.isConnected()) {
                    view.showNetworkError()
                    return
                }

                presenterScope.launch {
                    try {
                        view.showLoading()

                        val userId = mUserDetails.profileUserId
                        val clubId = mUserDetails.selectedClubId
                        // A missing body or a null result leaves the model null, so the mapper is
                        // skipped and the editor path is taken.
                        val welriNexJsonModel = mWelriNexRequester.getWelriNexDetail(clubId, userId.toLong(), false).body()?.result
                        val welriNex = welriNexJsonModel?.let { mWelriNexMapper.fromJsonModel(it) }

                        // Both branches close the loading dialog before navigating: a found
                        // profile opens coach detail, and no profile opens the editor with null.
                        if (welriNex != null) {
                            view.hideLoading()
                            mNavigator.openCoachDetail(welriNex, false, null, ArrayList())
                        } else {
                            view.hideLoading()
                            mNavigator.openProfessionalProfileEditor(null)
                        }
                    } catch (throwable: Throwable) {
                        Logger.recordException(throwable)
                        view.hideLoading()
                        view.showNetworkError()
                    }
                }
            }
        }
    }

    /**
     * These type keys are shared with the card's updateContent, which tags each row with one of
     * them.
     */
    companion object {

        const val PROFILE_ITEM_TYPE = "profile_type"
        const val FEEDBACK_ITEM_TYPE = "feedback_type"
        const val MEMBERSHIP_ITEM_TYPE = "membership_type"
        const val FITZONE_ITEM_TYPE = "fitzone_type"
        const val FAQ_ITEM_TYPE = "faq_type"

    }
}
