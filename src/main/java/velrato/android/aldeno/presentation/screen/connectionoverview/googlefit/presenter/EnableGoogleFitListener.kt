/*
 * Handles the result of the Google Fit connect call. On connection it loads the steps history
 * through subscribeIoObserveMainSingle and passes the result to RetrieveActivitiesCallback, which
 * hides the progress. On denial it hides the progress directly.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter

import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.aldeno.domain.googlefit.GoogleFitInteractor

internal class EnableGoogleFitListener(private val presenter: GoogleFitConnectionOverviewPresenter) : GoogleFitInteractor.Listener {

    override fun onConnected() {
        val subscription = presenter.googleFitActivityInteractor
                .loadStepsHistory()
                .subscribeIoObserveMainSingle()
                .subscribeOnSuccess(RetrieveActivitiesCallback(presenter))

        // Stores the subscription in the presenter's shared CompositeSubscription.
        presenter.subscriptions.add(subscription)
    }

    override fun onDenied() {
        presenter.view.hideProgress()
    }
}
