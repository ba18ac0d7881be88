/*
 * Starts the Google Fit connection for the connection overview. It holds the state its listeners
 * share: the view whose progress they hide, the activity interactor used once connected, and a
 * CompositeSubscription that collects their subscriptions. The view must be assigned before
 * enableGoogleFit, because both listeners read it.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.googlefit.GoogleFitActivityInteractor
import velrato.android.aldeno.domain.googlefit.GoogleFitInteractor
import velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class GoogleFitConnectionOverviewPresenter @Inject constructor() : Presenter() {

    lateinit var view: ConnectionOverviewPresenter.View

    @Inject
    lateinit var googleFitInteractor: GoogleFitInteractor

    @Inject
    lateinit var googleFitActivityInteractor: GoogleFitActivityInteractor

    val subscriptions = CompositeSubscription()

    /**
     * Connects Google Fit; once connected the steps history is loaded and the progress hidden.
     */
    fun enableGoogleFit() {
        // A new listener is built on each call, and each one holds this presenter.
        googleFitInteractor.connect(EnableGoogleFitListener(this))
    }
}
