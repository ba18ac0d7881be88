/*
 * Hosts the client account tab: it wires the unsubscribe button, registers itself as the
 * presenter's view and shows whatever dialogs the presenter asks for. While resumed, it listens on
 * the presenter's sync bus through CoachClientAccountSyncFinishedAction. On pause, it drops every
 * subscription held in presenter.subscriptions. Unsubscribing follows a fixed path: a network
 * check in confirmUnsubscribe, then a yes/no prompt, then presenter.unsubscribeClient. The
 * presenter reports back through the show, hide and finish methods.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.account.presenter.CoachClientAccountPresenter
import velrato.android.aldeno.presentation.screen.coach.client.account.presenter.CoachClientAccountSyncFinishedAction
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The account tab of the client detail screen: the client's info card and the way to unsubscribe
 * the client from the club.
 */
class CoachClientAccountFragment : Fragment(), CoachClientAccountPresenter.View {

    @Inject
    lateinit var presenter: CoachClientAccountPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    private var loadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_coach_client_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, so presenter and dialogFactory can only be used from this point
        // on. The button listener and presenter.view below both depend on it.
        Injector.obtain(this).inject(this)
        view.findViewById<Button>(R.id.unsubscribe_button).setOnClickListener { confirmUnsubscribe() }
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        // The listener is added on every resume and removed in onPause, so sync-finished events
        // reach the presenter only while this tab is in the foreground. refreshContent then asks
        // the info card to refresh.
        presenter.subscriptions.add(presenter.syncBus.subscribeSyncFinished(CoachClientAccountSyncFinishedAction(presenter)))
        refreshContent()
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes everything in the composite, including anything the presenter added
        // there, but leaves the composite usable for the next onResume. unsubscribe would make it
        // unusable.
        presenter.subscriptions.clear()
    }

    private fun confirmUnsubscribe() {
        // This runs before the prompt, so without a connection only the network message appears
        // and no confirmation is asked.
        if (!presenter.networkDetector.isConnected()) {
            showNetworkRequiredDialog()
            return
        }
        val dialog = dialogFactory.createSimplePromptDialog(getString(R.string.want_to_unsubscribe, ""))
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Only OK starts presenter.unsubscribeClient; cancelling leaves the client as it
                // is.
                dialog?.dismiss()
                presenter.unsubscribeClient()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.show()
    }

    override fun showMessage(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showFinancialError() {
        dialogFactory.createMessageDialogFromResource(R.string.unsubscribe_financial_error).show()
    }

    override fun showConfirmation() {
        // Lets the presenter ask again. It goes through the same network check, so losing the
        // connection in between shows the network message instead of the prompt.
        confirmUnsubscribe()
    }

    override fun showLoading() {
        // Each call stores a new dialog, and hideLoading dismisses only the one stored last.
        loadingDialog = dialogFactory.createLoadingDialog(getString(R.string.loading))
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showRetry() {
        dialogFactory.createMessageDialogFromResource(R.string.general_save_error).show()
    }

    override fun finish() {
        // activity is null once the fragment is detached, and finish then does nothing.
        activity?.finish()
    }

    override fun showNetworkRequiredDialog() {
        dialogFactory.createMessageDialogFromResource(R.string.error_no_network_connection).show()
    }

    override fun refreshContent() {
        // view is null before onCreateView and after the view is destroyed. The ?. calls make this
        // a no-op then, and also when the layout has no client_info_card.
        view?.findViewById<ClientInfoCard>(R.id.client_info_card)?.refreshVisibility()
    }

    override fun showSyncedState() {
        hideLoading()
    }

    override fun showUnsubscribeError() {
        dialogFactory.createMessageDialogFromResource(R.string.unsubscribe_error).show()
    }
}
