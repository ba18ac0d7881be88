/*
 * Connects the plan tab's view to sync events, the tab tip pref and activity results.
 * subscribeToSyncEvents has to run before onRefresh, because onRefresh only starts observing the
 * selected-client sync worker and the answer to that sync arrives through the sync bus handlers.
 * Both handlers go into one CompositeSubscription. The view field must be set before any method
 * that touches it.
 */
package velrato.android.aldeno.presentation.screen.coach.client.plan.presenter

import android.app.Activity
import android.content.Intent
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The plan tab of the client detail screen: the selected client's cards and calendar, refreshed
 * by syncing the client.
 */
class CoachClientPlanPresenter @Inject constructor() : Presenter() {

    interface View {
        fun hideLoading()
        fun reloadCards()
        fun scrollToCalendarWidget()
        fun showLoading()
        fun showTabTip()
        fun showConfirmationMessage(confirmationText: String)
        fun showRedirectedDiary(diaryData: DiaryModifiedActivitiesData, scrollToDetail: Boolean)
        fun stopRefreshing()
        fun showActivityAdded()
    }

    @Inject
    lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Tracks the plan screen on every call, even when the tip stays hidden.
     */
    fun showPlanTabTip() {
        analyticsInteractor.trackScreen(AnalyticsScreen.COACH_CLIENT_DETAIL_PLAN)
        // A missing pref reads as true, so the tip shows until something stores false under
        // PREF_PLAN_TAB_TIP.
        if (VelratoAppBase.prefs.getBoolean(PREF_PLAN_TAB_TIP, true)) {
            view.showTabTip()
        }
    }

    fun subscribeToSyncEvents() {
        // A finished sync first goes to RefreshDoneAction and then reloads the cards, so the tab
        // shows the synced data.
        subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
            override fun onSyncFinished() {
                RefreshDoneAction(this@CoachClientPlanPresenter, 0).call(null)
                view.reloadCards()
            }
        }))
        // An HTTP error goes to RefreshDoneAction together with the error and does not reload the
        // cards.
        subscriptions.add(syncBus.subscribeHttpError { error -> RefreshDoneAction(this, 1).call(error) })
    }

    fun onRefresh() {
        // Calls nothing on the view; the handlers from subscribeToSyncEvents are where this
        // presenter reacts to the end of the sync.
        syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
    }

    fun showConfirmation(confirmationText: String) {
        view.showConfirmationMessage(confirmationText)
    }

    /**
     * An activity added from the plan shows in the cards and hides the activation card.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and data are not read, so any RESULT_OK reply counts as an added activity,
        // while a cancelled reply changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            view.showActivityAdded()
            view.reloadCards()
        }
    }

    companion object {
        /**
         * Key in the app-wide prefs, read by showPlanTabTip.
         */
        const val PREF_PLAN_TAB_TIP = "coach.tab_tip_coach_plan_enabled"
    }
}
