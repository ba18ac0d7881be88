/*
 * Handles taps in the club switcher. Choosing a club other than the current one loads it, starts
 * observing the club sync worker, and closes the screen with a success result. Subscriptions are
 * collected in one CompositeSubscription, and the view must be assigned before the presenter calls
 * it.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.presenter

import android.app.Activity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ClubSwitcherPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var retrieveInteractor: ClubSwitcherRetrieveInteractor
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var switchClub: SwitchClub
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * The screen implements this interface so the presenter can toggle loading and pass in the
     * ordered club list.
     */
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showClubs(clubs: List<ClubSwitcherItem>)
    }

    /**
     * Each switch subscription is added here so that they can be cancelled together.
     */
    val subscriptions = CompositeSubscription()
    lateinit var view: View

    fun onItemClicked(clubSwitcherItem: ClubSwitcherItem) {
        // Tapping the already selected club does nothing; another one is loaded and the switcher
        // closes with RESULT_OK, which the club detail screen passes on under request code 24.
        if (!clubSwitcherItem.isSelected) {
            // setResult is called before finishActivity so that the result is attached when the
            // activity closes. All three steps run only after loadClub emits.
            subscriptions.add(switchClub.loadClub(clubSwitcherItem.clubId)
                .subscribeLogged { syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.CLUB_SYNC.type) ; navigator.getActivity().setResult(Activity.RESULT_OK) ; navigator.finishActivity() })
        }
    }
}
