/*
 * Drives a client's account screen and removes the selected client through unsubscribeClient. That
 * method shows loading, reads the selected client, passes it to the unsubscribe interactor and
 * hides loading on either outcome. After that it either finishes the view or shows an error. Other
 * classes also drive the View through refreshContent and showSyncedState.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.presenter

import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor
import velrato.android.aldeno.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachClientAccountPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var memberPermissionsRepository: MemberPermissionsRepository
    @Inject lateinit var coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Must be assigned before unsubscribeClient or any sync callback reads it.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    fun unsubscribeClient() {
        // Loading is shown before subscribing, so the success branch and the error branch can both
        // hide it.
        view.showLoading()
        // The lookup and the unsubscribe call form one chain, so a failure in either one reaches
        // the same error handler.
        subscriptions.add(
            coachClientUnsubscribeInteractor.coachClientRepository.findSelectedSingle()
                .flatMap { coachClient -> coachClientUnsubscribeInteractor.unsubscribe(coachClient) }
                .subscribeIoObserveMainSingle()
                .subscribe(
                    { _ ->
                        view.hideLoading()
                        view.finish()
                    },
                    { throwable ->
                        view.hideLoading()
                        // Errors that are not HttpError only hide loading and show no message.
                        if (throwable is HttpError) {
                            // This is a case-sensitive substring test on the server message, so
                            // only text containing lowercase "financial" selects the financial
                            // error.
                            if (throwable.responseMessage.contains("financial")) {
                                view.showFinancialError()
                            } else {
                                view.showUnsubscribeError()
                            }
                        }
                    }
                )
        )
    }

    interface View {
        fun showMessage(message: String)
        fun showFinancialError()
        fun showConfirmation()
        fun showLoading()
        fun hideLoading()
        fun showRetry()
        fun finish()
        fun showNetworkRequiredDialog()
        fun refreshContent()
        fun showSyncedState()
        fun showUnsubscribeError()
    }
}
