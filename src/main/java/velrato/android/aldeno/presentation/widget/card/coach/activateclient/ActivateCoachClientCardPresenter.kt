/*
 * Reads the selected client on an IO thread and shows its email on the main thread. Both button
 * handlers only post Unit on ActivateClientBus for whoever listens there. Lookups collect in
 * subscriptions, which the card clears when paused.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activateclient

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.Presenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Presenter of the card that offers to activate the selected client's app account; the buttons
 * are handed on through ActivateClientBus.
 */
class ActivateCoachClientCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var activateClientBus: ActivateClientBus

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** Shows the invitation text for the selected client. */
    fun loadSelectedClient() {
        // Each load adds one subscription, and a null email is shown as empty.
        subscriptions.add(
            coachClientRepository.findSelectedSingle()
                .subscribeIoObserveMainSingle()
                .subscribeLogged { view.showClientEmail(it.email ?: "") }
        )
    }

    fun onSendInvitationClicked() {
        // The presenter does no work itself; a listener on the bus must carry out the action.
        activateClientBus.post(ActivateClientBus.sSendInvitationClicked, Unit)
    }

    fun onActivateManuallyClicked() {
        activateClientBus.post(ActivateClientBus.sActivateManuallyClicked, Unit)
    }

    interface View {
        fun showClientEmail(email: String)
    }
}
