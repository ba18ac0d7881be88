/*
 * Decides what the coach library tab shows and reports when the tab is viewed. With freemium
 * coaching on, setScreenVisuals counts clients on a background thread and, back on the main
 * thread, either locks the content with a message about the membership's client limit or shows the
 * library. Otherwise the library is shown at once, along with the tab tip while its preference is
 * enabled. onActivityBrowserResult turns an activity browser result into a plural toast, from a
 * coroutine in presenterScope. The view must be assigned before any of these methods run.
 */
package velrato.android.aldeno.presentation.screen.coach.home.library.presenter

import android.app.Activity
import android.content.Intent
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachHomeLibraryPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var clientListModel: CoachClientListModel
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var activityBrowserResultSimpleHelper: ActivityBrowserResultSimpleHelper

    /**
     * Must be set before any method here is called; the fragment assigns it right after injection
     * in onViewCreated.
     */
    lateinit var view: View

    /**
     * Holds the client-count subscriptions that setScreenVisuals starts.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Reports the screen only while the view says the tab is shown, so a call from onResume while
     * the tab is hidden is not counted.
     */
    fun trackScreen() {
        if (view.isTabShown()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_LIBRARY)
        }
    }

    fun setScreenVisuals() {
        if (clubFeatures.isFreemiumCoaching) {
            subscriptions.add(clientListModel.countClients()
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { clientCount ->
                        if (clientCount > coachMembershipInteractor.membership.maxClients) {
                            view.hideContent()
                            view.showLockedText(coachMembershipInteractor.membership.maxClients)
                        } else {
                            showLibraryContent()
                        }
                    })
        } else {
            showLibraryContent()
        }
    }

    /**
     * Shows the content and removes any locked text first, so a tab that was locked earlier
     * becomes usable again.
     */
    fun showLibraryContent() {
        view.showContent()
        view.hideLockedText()

        if (tabTipPrefsInteractor.isCoachLibraryTabTipEnabled()) {
            view.showTabTip()
        }
    }

    /**
     * The helper always receives RESULT_OK and the current timestamp; if it returns null, no toast
     * is shown.
     */
    fun onActivityBrowserResult(requestCode: Int, data: Intent) {
        presenterScope.launch {
            val timestamp = Timestamp.factory.now()
            val model = activityBrowserResultSimpleHelper.handleResult(Activity.RESULT_OK, data, timestamp)
            model?.let { simpleModel ->
                view.showQuantityToast(R.plurals.activities_assigned_successfully, simpleModel.count)
            }
        }
    }

    interface View {
        fun hideContent()
        fun hideLockedText()
        fun showQuantityToast(quantityId: Int, amount: Int)
        fun isTabShown(): Boolean
        fun showLockedText(maxClients: Int)
        fun showTabTip()
        fun showContent()
    }
}
