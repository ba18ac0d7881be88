/*
 * Runs a coach client's activation: it loads the selected client and listens on the activation bus
 * for the send-invitation and activate-manually clicks. Both paths register a handler on the sync
 * bus and then start the coach-clients sync, so the real work waits for the sync to finish. The
 * manual path then fetches an activation link for the coach's member id. The invite path sends the
 * invite e-mail, marks the client's last invite sent and publishes that on the bus. subscriptions
 * holds listeners and one-off calls, while inviteSubscriptions holds sync-finished handlers and
 * the e-mail request, so a new invite can cancel a pending one. view must be set before anything
 * here reports back.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.ActivateClientBus
import velrato.android.aldeno.presentation.widget.card.coach.activateclient.CoachClientActivationInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ActivateCoachClientPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var coachClientActivationInteractor: CoachClientActivationInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var activateClientBus: ActivateClientBus

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Null until findSelectedSingle emits; while it is null, the e-mail check in sendInvite is
     * skipped and no last-invite update is made.
     */
    var coachClient: CoachClient? = null
    val subscriptions = CompositeSubscription()
    val inviteSubscriptions = CompositeSubscription()

    lateinit var view: View

    fun loadSelectedClient() {
        val subscription = coachClientRepository.findSelectedSingle().subscribeIoObserveMainSingle()
                .subscribeLogged { coachClient = it }
        subscriptions.add(subscription)

        subscriptions.add(activateClientBus.subscribe(ActivateClientBus.sSendInvitationClicked) { sendInvite() })
        subscriptions.add(activateClientBus.subscribe(ActivateClientBus.sActivateManuallyClicked) {
            // Registered before the sync starts so that its finish is not missed.
            inviteSubscriptions.add(syncBus.subscribeSyncFinished(generateActivationLinkWhenSyncFinished()))
            startCaltaDorSync()
        })
    }

    /**
     * Releases the bus listeners and any pending invite; loadSelectedClient subscribes again.
     */
    fun pause() {
        subscriptions.clear()
        inviteSubscriptions.clear()
    }

    fun generateActivationLink() {
        val memberId = userDetails.coachMemberId

        view.showLoading()
        val subscription = coachClientActivationInteractor.generateActivationLink(memberId)
                .subscribeIoObserveMainSingle().subscribe({
                    view.showActivationLink(it)
                }, {
                    view.showError(it!!)
                })
        subscriptions.add(subscription)
    }

    fun sendInvite() {
        // Drops any handler or e-mail request still pending from an earlier click, so one sync
        // finish sends one e-mail.
        inviteSubscriptions.clear()

        if (!networkDetector.isConnected()) {
            view.showNoNetwork()
            return
        }

        // Checked only once a client is loaded; a missing or empty e-mail stops the flow before
        // any sync starts.
        if (coachClient != null && coachClient!!.email.isNullOrEmpty()) {
            view.showEmailMissing()
            return
        }

        inviteSubscriptions.add(syncBus.subscribeSyncFinished(sendInviteEmailWhenSyncFinished()))

        // HTTP errors from the sync are reported through the view until pause clears
        // subscriptions.
        subscriptions.add(syncBus.subscribeHttpError { view.showError(it) })

        startCaltaDorSync()
    }

    /**
     * The coach confirmed activating the account by hand: the activation link is requested once
     * the coach clients are synced.
     */
    fun startSending() {
        inviteSubscriptions.add(syncBus.subscribeSyncFinished(generateActivationLinkWhenSyncFinished()))
        startCaltaDorSync()
    }

    fun startCaltaDorSync() {
        view.showLoading()
        // Callers register their sync-finished handler before calling this.
        syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.COACH_CLIENTS_SYNC.type)
    }

    // Requests the activation link once the coach clients are synced.
    private fun generateActivationLinkWhenSyncFinished() = object : CaltaDorSyncFinishedAction() {
        override fun onSyncFinished() {
            generateActivationLink()
        }
    }

    // Sends the invite e-mail once the coach clients are synced.
    private fun sendInviteEmailWhenSyncFinished() = object : CaltaDorSyncFinishedAction() {
        override fun onSyncFinished() {
            val subscription = coachClientActivationInteractor.sendInviteEmail()
                    .subscribeIoObserveMainSingle().subscribe({
                        updateCoachClientLastInviteSent()
                    }, {
                        view.showError(it!!)
                    })
            // Kept in inviteSubscriptions so that the next sendInvite or pause cancels an
            // unfinished send.
            inviteSubscriptions.add(subscription)
        }
    }

    fun updateCoachClientLastInviteSent() {
        // Captures the client at call time; publishInviteSent fires only if a client is still set
        // when the update completes.
        coachClient?.let { client ->
            val subscription = coachClientRepository.updateLastInviteSent(client).subscribeIoObserveMainSingle()
                    .subscribeLogged {
                        if (coachClient != null) {
                            activateClientBus.publishInviteSent()
                        }
                    }
            subscriptions.add(subscription)
        }
    }

    interface View {
        fun showEmailMissing()

        fun showLoading()

        fun hideLoading()

        fun showError(throwable: Throwable)

        fun showNoNetwork()

        fun showActivationLink(activationLink: String)

        fun onInviteSent()
    }
}
