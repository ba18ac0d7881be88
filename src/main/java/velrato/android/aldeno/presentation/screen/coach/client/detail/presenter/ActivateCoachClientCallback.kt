/*
 * Passes an RxJava emission to ActivateCoachClientPresenter, and the constructor index picks which
 * outcome of the client activation flow it handles. Every branch acts on state the presenter owns:
 * its view, navigator, invite subscriptions and coach client.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import velrato.android.aldeno.presentation.screen.coach.client.activate.ActivateCoachClientWebViewActivity
import rx.functions.Action1

class ActivateCoachClientCallback(private val presenter: ActivateCoachClientPresenter,
                                  private val index: Int) : Action1<Any> {

    override fun call(result: Any?) {

        when (index) {
            0 -> {
                presenter.view.hideLoading()
                presenter.inviteSubscriptions.clear()

                // Index 0 needs the presenter's coachClient and its activationLink to be non-null,
                // or the !! here or on the next line throws.
                val activationLink = presenter.coachClient!!.activationLink
                presenter.view.showActivationLink(activationLink!!)

                // Stores the invite time on the client and saves it
                presenter.updateCoachClientLastInviteSent()
            }
            1 -> {
                presenter.view.hideLoading()
                presenter.view.showEmailMissing()
            }
            2 -> {
                presenter.view.hideLoading()
                presenter.view.showNoNetwork()
            }
            3 -> {
                presenter.view.hideLoading()
                // Index 3 expects the emitted value to be a String and hands it to the web view
                // screen, started for a result under request code 10.
                val webViewActivationIntent = ActivateCoachClientWebViewActivity.newIntent(presenter.navigator.getActivity(), result as String)
                presenter.navigator.startActivityForResultWithTransition(webViewActivationIntent, 10, null)
            }
            4 -> {
                presenter.view.hideLoading()
                // Index 4 expects a Throwable, and any other type fails the cast.
                presenter.view.showError(result as Throwable)
            }
            // Index 5 leaves loading visible and starts another invite. Any index not matched
            // above, including negative ones, falls through to onInviteSent.
            5 -> presenter.sendInvite()
            else -> presenter.view.onInviteSent()
        }
    }
}
