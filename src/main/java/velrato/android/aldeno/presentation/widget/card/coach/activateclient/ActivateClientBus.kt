/*
 * RxBus with three shared subjects: the card's two button streams, and an invite-sent event that
 * publishInviteSent posts.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activateclient

import rx.subjects.PublishSubject
import velrato.android.common.data.RxBus
import javax.inject.Inject

/** The two buttons of the activate-client card: send the invitation, or activate by hand. */
class ActivateClientBus @Inject constructor() : RxBus() {

    companion object {
        // Held in the companion, so every bus instance shares the streams.
        val sSendInvitationClicked: PublishSubject<Unit> = PublishSubject.create()
        val sActivateManuallyClicked: PublishSubject<Unit> = PublishSubject.create()
        val sInviteSent: PublishSubject<Unit> = PublishSubject.create()
    }

    /** Tells the listeners that the client's invite has been sent. */
    fun publishInviteSent() {
        // Unit is posted because the event carries no data.
        post(sInviteSent, Unit)
    }
}
